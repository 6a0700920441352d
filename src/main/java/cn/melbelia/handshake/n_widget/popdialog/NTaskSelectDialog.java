/*
 * Builds a full-screen popup that shows task or skill categories in a fixed four-column grid. The
 * categories are read from a class DTO cached in Hawk. The constructor inflates the layout and
 * makes a tap on the backdrop or the root view dismiss it. It then fills the grid once through
 * initList and getDates, so the class type must be known at construction. showAsDropDown dims the
 * host activity window and remembers the toggle that opened the popup; the dismiss listener
 * restores full opacity and unchecks that toggle. Item taps reach whatever listener
 * setSelectListener hands to the adapter.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dto.NMainClassDto;
import cn.melbelia.handshake.n_widget.classselector.adapter.GridRecyclerAdapter;
import cn.melbelia.handshake.n_widget.classselector.bean.ClassItem;

import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NTaskSelectDialog {

    /**
     * Values for classType; getDates treats any value other than CLASS_TYPE_TASK as the skill
     * list.
     */
    public static final int CLASS_TYPE_TASK=1;
    public static final int CLASS_TYPE_SKILL=2;

    private Context context;
    /**
     * The host window's attribute object, kept so that showing and dismissing change and restore
     * the alpha on the same instance.
     */
    private WindowManager.LayoutParams params;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private View outsideView;
    private GridRecyclerAdapter mSelectorAdapter;
    private RecyclerView mSelectorRv;
    private int classType;
    /**
     * The toggle passed to the latest showAsDropDown; it stays null until then, which is why the
     * dismiss listener checks it first.
     */
    private CompoundButton mCheckBox;


    public NTaskSelectDialog(Context context,int classType) {
        this.context = context;
        this.classType=classType;
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        params = ((BaseActivity) context).getWindow().getAttributes();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.n_dialog_task_select_class, null);


        outsideView = view.findViewById(R.id.outsideView);

        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        final int height = dm.heightPixels;

        // MATCH_PARENT in both directions makes the popup cover the whole screen, so taps around
        // the content land on outsideView inside the popup.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Runs before the dismiss listener is set, so the grid is already filled when the popup is
        // first shown.
        initList(context, view);

        //设置弹框消失监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.3 alpha set by showAsDropDown, whatever way the popup was closed.
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);

                if (mCheckBox!=null) {
                    // Resets the opening toggle so that its checked state follows the popup being
                    // closed.
                    mCheckBox.setChecked(false);
                }
            }
        });

        // Color 0 is fully transparent, so only the layout's own views cover the dimmed activity.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

    }

    private void initList(Context context, View view) {
        mSelectorAdapter = new GridRecyclerAdapter(context);
        mSelectorRv = (RecyclerView) view.findViewById(R.id.class_selector_layout);
        // Four columns laid out vertically; both scroll directions report false, so the grid
        // itself never scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4,LinearLayoutManager.VERTICAL,false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mSelectorRv.setLayoutManager(layoutManager);
        mSelectorRv.setAdapter(mSelectorAdapter);

        // The data is loaded once per instance, so later changes to the cached DTO are not shown
        // until a new dialog is built.
        mSelectorAdapter.setAllData(getDates());
    }

    public void showAsDropDown(View parent,CompoundButton checkBox) {

        mCheckBox=checkBox;

        // 0.3 alpha dims the activity behind the popup until the dismiss listener sets it back to
        // 1.
        params.alpha = 0.3f;
        ((Activity) context).getWindow().setAttributes(params);

        popupWindow.setAnimationStyle(R.style.social_pop_anim);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        // Focusable and outside-touchable are set after the popup is shown, so update() is called
        // to apply them to the window already on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void setSelectListener(GridRecyclerAdapter.OnItemClickListener listener){
        mSelectorAdapter.setOnItemClickListener(listener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns an empty list when nothing is cached under hawk_n_class_data. Otherwise it returns
     * one ClassItem per entry of the chosen list, each with the list's fixed label, the entry's
     * cat name and prop name, and the same constants 2, 0, 0.
     */
    public List<ClassItem> getDates() {
        ClassItem item;
        List<ClassItem> sub3 = new ArrayList<>();
        // The cast throws ClassCastException if an object of another type was stored under this
        // key.
        NMainClassDto classDto= (NMainClassDto) Hawk.get("hawk_n_class_data");
        if (classDto!=null) {
            if (classType==CLASS_TYPE_TASK) {
                for (int i = 0; i < classDto.getNeedClassList().size(); i++) {
                    item = new ClassItem("任务", classDto.getNeedClassList().get(i).getCatName(), 2, 0, 0, classDto.getNeedClassList().get(i).getPropName());
                    sub3.add(item);
                }
            } else {
                for (int i = 0; i < classDto.getSkillClassList().size(); i++) {
                    item = new ClassItem("技能", classDto.getSkillClassList().get(i).getCatName(), 2, 0, 0, classDto.getSkillClassList().get(i).getPropName());
                    sub3.add(item);
                }

            }
        }
        return sub3;
    }

}

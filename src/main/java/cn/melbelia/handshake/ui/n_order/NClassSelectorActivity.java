/*
 * Shows a category picker filled from category data cached in Hawk and sends the tapped category
 * to a destination chosen by the launch extra "type". onGetBundle stores type and classType from
 * the extras, and init relies on both of them. classType chooses the header text and whether the
 * need list or the skill list is shown. A tap either returns the category to the caller as a
 * result or starts one of three other activities with it. In each of the four handled cases the
 * picker then finishes itself.
 */
package cn.melbelia.handshake.ui.n_order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dto.NMainClassDto;
import cn.melbelia.handshake.n_widget.classselector.SimpleClassSelectorLayout2;
import cn.melbelia.handshake.n_widget.classselector.adapter.GridRecyclerAdapter;
import cn.melbelia.handshake.n_widget.classselector.bean.ClassItem;
import cn.melbelia.handshake.n_widget.classselector.bean.MainItem;

import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NClassSelectorActivity extends BaseActivity {

    /**
     * classType is only ever compared with CLASS_TYPE_TASK, so any other value, including the
     * default 0, gets the skill list and the skill title.
     */
    public static final int CLASS_TYPE_TASK = 1;
    public static final int CLASS_TYPE_SKILL = 2;

    /**
     * These are the values of type that the click switch handles; a value outside 0 to 3 makes a
     * tap do nothing.
     */
    public static final int TYPE_FOR_RESULT = 0;
    public static final int TYPE_FOR_PUSH_REQUIREMENT = 1;
    public static final int TYPE_FOR_PUSH_SKILL = 2;
    public static final int TYPE_FOR_SCAN_REQUIREMENT = 3;
    @Bind(R.id.class_selector_layout)
    SimpleClassSelectorLayout2 mSelectorLayout;

    private int type;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    private int classType;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // When an extra is missing it reads as 0, which means TYPE_FOR_RESULT for type and the
        // skill branch for classType.
        type = bundle.getInt("type", 0);
        classType = bundle.getInt("classType", 0);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_requirement_class_selector;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initTitle reads classType, so it only shows the right header once onGetBundle has run.
        initTitle();
        // The data is handed to the layout before its init() is called. getDates2 returns null
        // when Hawk holds nothing under its key.
        mSelectorLayout.setClassDates(getDates2())
                .init();

        mSelectorLayout.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(ClassItem classItem) {
                Bundle bundle = new Bundle();
                // Each item that getDates2 builds carries type 2, so cazz is 2 for every category
                // picked from cached data.
                bundle.putInt("cazz", classItem.getType());
                bundle.putString("pinyin", classItem.getPyName());
                bundle.putString("cnname", classItem.getLevelTwoName());
                switch (type) {
                    case TYPE_FOR_RESULT:
                        Intent intent = new Intent();
                        // The caller gets the category as a Bundle nested under the "data" extra,
                        // not as flat extras.
                        intent.putExtra("data", bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case TYPE_FOR_PUSH_REQUIREMENT:
                        startActivity(bundle, NRequirementPushActivity.class);
                        finish();
                        break;
                    case TYPE_FOR_PUSH_SKILL:
                        startActivity(bundle, NSkillPushActivity.class);
                        finish();
                        break;
                    case TYPE_FOR_SCAN_REQUIREMENT:
                        // This path builds a separate bundle whose slug key is "prop" instead of
                        // "pinyin", because that is the key this destination receives here.
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("cazz", classItem.getType());
                        mBundle.putString("prop", classItem.getPyName());
                        mBundle.putString("cnname", classItem.getLevelTwoName());
                        startActivity(mBundle, NScanOrderActivity.class);
                        Log.i("TAG", "ClassSelector" + classItem.getType() + " " + classItem.getPyName() + " " + classItem.getLevelTwoName());
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Both the back arrow and the back text close the screen without setting a result, so a
     * TYPE_FOR_RESULT caller gets the default canceled result.
     */
    private void initTitle() {
        if (classType == CLASS_TYPE_TASK) {
            mHeaderTitle.setText("选择需求分类");
        } else {
            mHeaderTitle.setText("选择技能分类");
        }
        // INVISIBLE hides the right button but keeps its space, so the header layout does not
        // shift.
        mRightBtn.setVisibility(View.INVISIBLE);
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Builds two fixed groups from literal data: seven items under main type 1 and eight items
     * under main type 2. Each item gets its group label, a display name and a slug.
     */
    public List<MainItem> getDates() {
        List<MainItem> mMainItemList = new ArrayList<>();
        List<ClassItem> mClassItemList1 = new ArrayList<>();
        mClassItemList1.add(new ClassItem("娱乐", "约饭", 1, 0, 0, "yuefan"));
        mClassItemList1.add(new ClassItem("娱乐", "电影", 1, 0, 0, "dianying"));
        mClassItemList1.add(new ClassItem("娱乐", "K歌", 1, 0, 0, "kge"));
        mClassItemList1.add(new ClassItem("娱乐", "运动", 1, 0, 0, "yundong"));
        mClassItemList1.add(new ClassItem("娱乐", "户外", 1, 0, 0, "huwai"));
        mClassItemList1.add(new ClassItem("娱乐", "桌游", 1, 0, 0, "zhuoyou"));
        mClassItemList1.add(new ClassItem("娱乐", "其他娱乐", 1, 0, 0, "qitayule"));
        mMainItemList.add(new MainItem("娱乐", false, 1, mClassItemList1));

        List<ClassItem> mClassItemList2 = new ArrayList<>();
        mClassItemList2.add(new ClassItem("任务", "临时助理", 2, 0, 0, "linshuzhuli"));
        mClassItemList2.add(new ClassItem("任务", "代办", 2, 0, 0, "daiban"));
        mClassItemList2.add(new ClassItem("任务", "跑腿", 2, 0, 0, "paotui"));
        mClassItemList2.add(new ClassItem("任务", "兼职", 2, 0, 0, "jianzhi"));
        mClassItemList2.add(new ClassItem("任务", "家教", 2, 0, 0, "jiajiao"));
        mClassItemList2.add(new ClassItem("任务", "形象", 2, 0, 0, "xingxiang"));
        mClassItemList2.add(new ClassItem("任务", "公益", 2, 0, 0, "gongyi"));
        mClassItemList2.add(new ClassItem("任务", "其他任务", 2, 0, 0, "qitarenwu"));
        mMainItemList.add(new MainItem("任务", false, 2, mClassItemList2));
        return mMainItemList;
    }

    /**
     * Reads the NMainClassDto cached under "hawk_n_class_data" and builds a single MainItem from
     * its need list or its skill list. For example, a need list with prop names [quanbu, a, b]
     * yields a group holding items a and b. Without cached data it returns null.
     */
    public MainItem getDates2() {
        List<ClassItem> mClassItemList2 = new ArrayList<>();
        MainItem mMainItemList = null;
        NMainClassDto nMainClassDto = Hawk.get("hawk_n_class_data");
        if (nMainClassDto != null) {
            if (classType == CLASS_TYPE_TASK) {
                for (int i = 0; i < nMainClassDto.getNeedClassList().size(); i++) {
                    // Entries whose prop name is "quanbu" are skipped; all other entries become
                    // ClassItems in list order.
                    if (nMainClassDto.getNeedClassList().get(i).getPropName().equals("quanbu")) {

                    } else {
                        mClassItemList2.add(new ClassItem("任务", nMainClassDto.getNeedClassList().get(i).getCatName(), 2, 0, 0, nMainClassDto.getNeedClassList().get(i).getPropName()));
                    }
                }
                // The label changes between the two branches, but both groups use main type 2.
                mMainItemList = new MainItem("任务", false, 2, mClassItemList2);
            } else {
                for (int i = 0; i < nMainClassDto.getSkillClassList().size(); i++) {
                    if (nMainClassDto.getSkillClassList().get(i).getPropName().equals("quanbu")) {

                    } else {
                        mClassItemList2.add(new ClassItem("技能", nMainClassDto.getSkillClassList().get(i).getCatName(), 2, 0, 0, nMainClassDto.getSkillClassList().get(i).getPropName()));
                    }
                }
                mMainItemList = new MainItem("技能", false, 2, mClassItemList2);
            }
        }
        return mMainItemList;
    }
}

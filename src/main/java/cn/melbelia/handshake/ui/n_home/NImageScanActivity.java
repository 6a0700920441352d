/*
 * Shows one or more images full screen in a swipeable pager, loading each with Picasso from either
 * a web URL or a local file path. init uses the url, url list and start position that onGetBundle
 * read from the bundle. It builds one PhotoView per url before the pager adapter is set, so the
 * adapter only hands out and removes those prebuilt views. A tap on an image closes the screen. A
 * long press opens a save dialog, and saving downloads the image on a background thread, writes it
 * through BitmapUtil and asks the media scanner to index the photo path.
 */
package cn.melbelia.handshake.ui.n_home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.SavePicDialog;
import cn.melbelia.handshake.util.BitmapUtil;

import com.library.activity.BaseActivity;
import com.library.utils.SdCardUtil;
import com.library.widget.photoview.PhotoView;
import com.library.widget.photoview.PhotoViewAttacher;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Class Desc: 查看大图
 * </p>
 */
public class NImageScanActivity extends BaseActivity {
	/**
	 * Single url from the "url" extra, used only when no "urls" list was passed.
	 */
	private String mImageUrl;
	/**
	 * Index of the page shown first; Bundle.getInt gives 0 when the key is absent.
	 */
	private int mPosition;
	private ViewPager mVp;
	/**
	 * Urls in page order; init replaces null with a list of zero or one entries.
	 */
	private List<String> mImageUrls;
	@Override
	protected void onGetBundle(Bundle bundle) {
		mImageUrl = bundle.getString("url");
		mImageUrls = bundle.getStringArrayList("urls");
		mPosition = bundle.getInt("position");
	}

	@Override
	protected int getViewId() {
		return R.layout.activity_big_image_show;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mVp = (ViewPager) findViewById(R.id.vp);
		final List<PhotoView> views = new ArrayList<>();
		// With no list, the single url becomes a one-page list; with neither extra, the list stays
		// empty and the pager has no pages.
		if (mImageUrls == null) {
			mImageUrls = new ArrayList<>();
			if(mImageUrl != null) {
				mImageUrls.add(mImageUrl);
			}
		}
		for (final String imageUrl : mImageUrls) {
			PhotoView photoView = new PhotoView(mContext);
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float v, float v1) {
					finish();
				}
			});
			photoView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Each page's dialog captures that page's imageUrl, so the saved image is the
					// one that was long-pressed.
					final SavePicDialog savePicDialog = new SavePicDialog(mContext);
					savePicDialog.show();
					savePicDialog.setCallBack(new SavePicDialog.CallBack() {
						@Override
						public void onSave() {
							savePicDialog.dismiss();
							// Android refuses network access on the main thread, so the download and the save
							// run on a thread of their own, and only the toast comes back to the main thread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									URL conurl;
									Bitmap bitmap = null;
									try {
										conurl = new URL(imageUrl);
										HttpURLConnection con = (HttpURLConnection) conurl.openConnection();
										bitmap = BitmapFactory.decodeStream(con.getInputStream());
									} catch (MalformedURLException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
									// A malformed url or a failed read leaves bitmap null, so
									// nothing is saved, nothing is broadcast and no toast appears.
									if(bitmap != null){
										BitmapUtil.saveImage(bitmap);
										Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
										// The scan request and the toast both use
										// DEFAULT_PHOTO_PATH.
										Uri uri = Uri.fromFile(new File(SdCardUtil.DEFAULT_PHOTO_PATH));
										intent.setData(uri);
										mContext.sendBroadcast(intent);
										// Toasts must be shown from the main thread, so this step
										// is posted back with runOnUiThread.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												showToast("保存成功,图片路径为："+SdCardUtil.DEFAULT_PHOTO_PATH);
											}
										});
									}
								}
							}).start();
						}

						@Override
						public void onCancel() {
							savePicDialog.dismiss();
						}
					});
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
			// Any url containing "http" (https included) is loaded as a network address, and
			// anything else is loaded as a file path; a failed load shows default_image.
			if(imageUrl.contains("http")){
				Picasso.with(mContext).load(imageUrl).error(R.drawable.default_image).into(photoView);
			}else{
				Picasso.with(mContext).load(new File(imageUrl)).error(R.drawable.default_image).into(photoView);
			}
			views.add(photoView);
		}
		mVp.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Pages are the PhotoViews themselves, so the key returned by instantiateItem is
				// matched by identity.
				return view == object;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(views.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}
		});
		mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Resets the newly selected page to scale 1, so an image left zoomed shows at
				// normal size when swiped back to.
				views.get(position).setScale(1);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mVp.setCurrentItem(mPosition);
	}
}

/*
 * Full-screen image viewer that takes a list of image URLs, a starting index and optional width
 * and height strings as intent extras, then pages through the images in a ViewPager of zoomable
 * PhotoViews. onCreate reads the extras, initViews finds the views, and init wires up the pager,
 * so init depends on both earlier steps. Each URL is also fetched once through loadImage only to
 * hide the shared progress bar when a bitmap arrives, while the adapter loads the same URL into
 * the page itself. Tapping a page closes the screen, and a long press offers to save the image
 * currently shown.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.utils.MediaUtils;
import com.DalleRex.dallerex.utils.ViewPagerFixedUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class ImageViewActivity extends FragmentActivity {
    private ViewPagerFixedUtil viewPager;
    private TextView pageNumberView;
    private TextView pageCountView;
    private ArrayList<String> imageUrls;
    /**
     * Zero-based index of the page shown. It comes from the clickedIndex extra and is then kept in
     * step with swipes by the page-change listener.
     */
    private int clickedIndex;
    private ProgressBar progressBar;
    private ImmersionBar immersionBar;
    /**
     * Kept as strings from the intent. The adapter parses both to choose a scale type, but only
     * when the width is non-empty.
     */
    private String imageWidth;
    private String imageHeight;

    private void init() {
        // The total follows a slash next to the page number, so 5 URLs give "/5".
        pageCountView.setText("/" + imageUrls.size());
        for (int i = 0; i < imageUrls.size(); i++) {
            loadImage(imageUrls.get(i));
        }
        // A limit equal to the page count keeps every page's PhotoView alive, so swiping back to a
        // page does not rebuild or reload it.
        viewPager.setOffscreenPageLimit(imageUrls.size());
        viewPager.setAdapter(new ImagePagerAdapter(this, imageUrls));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                clickedIndex = index;
                // Page numbers are one-based on screen, so index 2 displays "3".
                pageNumberView.setText((index + 1) + "");
            }
        });
        // This is applied after the adapter is set, so the index falls within the pages. With 5
        // URLs and clickedIndex 2, the pager opens on the third page.
        viewPager.setCurrentItem(clickedIndex);
        // The label is also set directly, so the starting page shows without depending on the
        // listener firing for this programmatic selection.
        pageNumberView.setText((clickedIndex + 1) + "");
    }

    /**
     * Must run after setContentView, because the ids are looked up in the activity_photoview
     * layout.
     */
    protected void initViews() {
        viewPager = (ViewPagerFixedUtil) findViewById(R.id.photoview_viewpager);
        pageNumberView = (TextView) findViewById(R.id.photoview_pagenumber);
        pageCountView = (TextView) findViewById(R.id.photoview_pagecount);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    public void loadImage(String url) {
        // Only absolute http or https URLs are fetched. Anything else, including null or empty,
        // hides the progress bar at once. The bitmap is not displayed here: the first non-null
        // bitmap hides the bar, and later ones set GONE again to no further effect.
        if (url != null && !TextUtils.isEmpty(url) && (url.startsWith("https://") || url.startsWith("http://"))) {
            Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (bitmap != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersion bar is set up before setContentView and kept in a field, so onDestroy can
        // release the same instance.
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        setContentView(R.layout.activity_photoview);
        Bundle bundle = this.getIntent().getExtras();
        // Every extra is optional. A missing key leaves its field at the default, so clickedIndex
        // stays 0 and the viewer opens on the first image.
        if (bundle != null) {
            if (bundle.containsKey("images")) {
                imageUrls = bundle.getStringArrayList("images");
            }
            if (bundle.containsKey("clickedIndex")) {
                clickedIndex = bundle.getInt("clickedIndex");
            }
            if (bundle.containsKey("width")) {
                imageWidth = bundle.getString("width");
            }
            if (bundle.containsKey("height")) {
                imageHeight = bundle.getString("height");
            }
        }
        // The views must be found before init uses them, so these two calls cannot swap places.
        initViews();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (ImmersionBar.with(this) != null) {
            immersionBar.destroy();
        }
    }

    /**
     * Builds one PhotoView per page on demand. Its list is the activity's imageUrls, passed in by
     * init.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<String> urls;
        public ImagePagerAdapter(Context context, ArrayList<String> urls) {
            this.urls = urls;
            this.context = context;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the PhotoView that instantiateItem returned, so removing it detaches
            // the page.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = new PhotoView(context);
            // With an empty width, no scale type is set and the PhotoView keeps the one it started
            // with. The cast makes the division floating-point: height 1600 over width 1000 gives
            // 1.6, which is above 1.5, so CENTER. Height 1200 over width 1000 gives 1.2, so
            // FIT_CENTER.
            if (!TextUtils.isEmpty(imageWidth)) {
                // Tall images are shown unscaled, others fitted to the screen
                if ((double) Integer.parseInt(imageHeight) / Integer.parseInt(imageWidth) > 1.5) {
                    view.setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
            Glide.with(context).load(urls.get(position)).into(view);
            view.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    finish();
                    // Finishes the viewer with a custom transition, using two animation resource
                    // ids given as raw numbers.
                    overridePendingTransition(2130772000, 2130772005);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press opens an action sheet whose item 0 is "保存到本地" (save locally)
                    // and item 1 is "取消" (cancel).
                    AlertView mAlertViewExt = new AlertView(null, null, null, null,

                            new String[]{"保存到本地", "取消"},

                            ImageViewActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener(){

                        public void onItemClick(Object o,int position){

                            if (position == 0){

                                // Takes the page the pager currently shows, so the image saved
                                // matches what the user sees.
                                String url = imageUrls.get(viewPager.getCurrentItem());
                                // Only URLs starting with "http" are saved. Others get a short
                                // toast saying the format is wrong and the image cannot be saved.
                                if(!"".equals(url) && url != null && url.startsWith("http")){
                                    MediaUtils.saveImageFromUrl(ImageViewActivity.this,url);
                                } else {
                                    Toast.makeText(ImageViewActivity.this, "格式不正确不能保存", Toast.LENGTH_SHORT ).show();
                                }

                            }


                        }

                    });
                    mAlertViewExt.setCancelable(true);

                    mAlertViewExt.show();


                    // Returning true marks the long press as handled.
                    return true;
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The identity check works because instantiateItem returns the page view itself as its
            // key object.
            return view == obj;
        }
    }


}

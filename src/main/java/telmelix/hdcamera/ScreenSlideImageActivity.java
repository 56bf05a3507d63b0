/*
 * Shows every image and video returned by Ultil.getAllShownImagesPath in a swipeable pager, with a
 * bottom bar to set the wallpaper, edit, share or delete the item on screen. The list is loaded
 * once in onCreate and shared by the pager adapter, the page listener and the action handlers.
 * imageShowing and positionImageSelected always track the selected page, and every action works on
 * them. Deleting an item removes it from the list and then rebuilds the adapter, so the pager
 * never shows a removed item. Leaving through back or edit always opens another activity and
 * finishes this one.
 */
package telmelix.hdcamera;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class ScreenSlideImageActivity extends FragmentActivity implements
        View.OnClickListener {

    private PagerAdapter mPagerAdapter;
    /**
     * Shared by the adapter and all actions; the adapter reads it live, so any change must be
     * followed by a new adapter or a change notification.
     */
    private List<ImageShow> listImage;
    private TextView tv_noPicture, tv_number_image;
    /**
     * Pads the current position to two digits for the counter, e.g. position 0 of 12 items shows
     * "01/12"; the total is not padded.
     */
    private DecimalFormat format;
    private ViewPager mPager;
    private LinearLayout lnl_delete, lnl_edit, lnl_wallpapger, lnl_share;
    private TextView tv_delete, tv_edit, tv_wallpager, tv_share;
    /**
     * Stays null when the list is empty, which turns every bottom-bar action into a no-op.
     */
    private ImageShow imageShowing;
    private int positionImageSelected = 0;
    private static final int NUM_PAGES = 5;

    @Override
    public void onClick(View v) {
        // Guards against an empty gallery, where no item is selected and each action would fail on
        // a null item.
        if (imageShowing == null) {
            return;
        }
        switch (v.getId()) {
            // The wallpaper row uses the lnl_screen id, the same id Bind looks up for
            // lnl_wallpapger.
            case R.id.lnl_screen:
                setWallPager();
                break;
            case R.id.lnl_edit:
                showAdMobFull();
                editImage();
                break;
            case R.id.lnl_share:
                Ultil.shareImageFunction(imageShowing.getPathImage(), ScreenSlideImageActivity.this);
                break;
            case R.id.lnl_delete:
                deleteImage();
                break;

            default:
                break;
        }
    }

    /**
     * Builds and requests a new interstitial on each call. Loading runs asynchronously, so the
     * isLoaded check right after loadAd usually fails and the listener shows the ad once it
     * arrives.
     */
    private void showAdMobFull() {
        final InterstitialAd interstitialAd = new InterstitialAd(ScreenSlideImageActivity.this);
        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);
        // Display an ad
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Show the ad if it's ready
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }
        });
    }

    /**
     * Returns false when there is no active network and true only while that network is connected
     * or still connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide_image);
        // The list is read once here; later deletions update this copy instead of querying storage
        // again.
        listImage = Ultil.getAllShownImagesPath(ScreenSlideImageActivity.this);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new FragmentSlideImageAdapter();
        mPager.setAdapter(mPagerAdapter);
        tv_noPicture = (TextView) findViewById(R.id.tv_noPicture);
        tv_number_image = (TextView) findViewById(R.id.tv_number_image);
        format = new DecimalFormat("00");
        // With no items the pager is hidden and the counter reads "0/0", and imageShowing stays
        // null.
        if (listImage == null || listImage.size() == 0) {
            tv_noPicture.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.GONE);
            tv_number_image.setText("0/0");
        } else {
            tv_noPicture.setVisibility(View.GONE);
            mPager.setVisibility(View.VISIBLE);
            imageShowing = listImage.get(0);
            tv_number_image.setText(format.format(1) + "/" + listImage.size());
        }
        // Keeps the selection and the counter in step with swipes, e.g. moving to position 4 of 12
        // sets imageShowing to item 4 and shows "05/12".
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                positionImageSelected = position;
                imageShowing = listImage.get(positionImageSelected);
                tv_number_image.setText(format.format(positionImageSelected + 1) + "/" + listImage.size());
            }
        });
        Bind();
        // The true argument draws later pages first so the depth transform can place them behind
        // the current one.
        mPager.setPageTransformer(true, new DepthPageTransformer());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video started by a pager page, so playback does not go on after the screen
        // leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    private void Bind() {
        lnl_delete = (LinearLayout) findViewById(R.id.lnl_delete);
        lnl_edit = (LinearLayout) findViewById(R.id.lnl_edit);
        lnl_wallpapger = (LinearLayout) findViewById(R.id.lnl_screen);
        lnl_share = (LinearLayout) findViewById(R.id.lnl_share);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_wallpager = (TextView) findViewById(R.id.tv_wallpager);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        lnl_delete.setOnClickListener(this);
        lnl_edit.setOnClickListener(this);
        lnl_share.setOnClickListener(this);
        lnl_wallpapger.setOnClickListener(this);
    }

    /**
     * Asks for confirmation, then decodes the selected file at full size and hands the bitmap to
     * WallpaperManager. An IOException from the manager only shows a failure toast.
     */
    private void setWallPager() {

        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.setWallpager))
                .setPositiveButton(getResources().getString(R.string.ok_delete),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                try {
                                    WallpaperManager.getInstance(ScreenSlideImageActivity.this).setBitmap(BitmapFactory.decodeFile(imageShowing.getPathImage()));
                                    Toast.makeText(ScreenSlideImageActivity.this,
                                            "Wallpaper Set Successfully!!",
                                            Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    Toast.makeText(
                                            ScreenSlideImageActivity.this,
                                            "Setting WallPaper Failed!!",
                                            Toast.LENGTH_SHORT).show();
                                }

                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no_delete),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create();
        alert.show();
    }


    /**
     * On confirmation, deletes the selected file, then brings the list, the saved path and the
     * pager into line with it. If Ultil.deleteImage throws, the handler returns before touching
     * the list, so list and storage stay in agreement.
     */
    private void deleteImage() {
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.note_delete))
                .setPositiveButton(getResources().getString(R.string.ok_delete),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                try {
                                    Ultil.deleteImage(ScreenSlideImageActivity.this,
                                            imageShowing.getPathImage());
                                    Toast.makeText(ScreenSlideImageActivity.this,
                                            "Delete completed", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // Removes by object rather than by index, so it relies on
                                // imageShowing being the same instance that the list holds.
                                listImage.remove(imageShowing);
                                // Update Image
                                if (listImage.size() == 0) {
                                    Toast.makeText(ScreenSlideImageActivity.this,
                                            "No picture", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(ScreenSlideImageActivity.this,
                                            CameraActivity.class));
                                    SaveShare.addPath(ScreenSlideImageActivity.this, "");
                                    finish();
                                } else {
                                    // If the deleted item was the one stored in SaveShare (path
                                    // compared ignoring case), the first remaining item becomes
                                    // the stored path.
                                    if (imageShowing
                                            .getPathImage()
                                            .equalsIgnoreCase(
                                                    SaveShare
                                                            .getPath(ScreenSlideImageActivity.this))) {
                                        SaveShare
                                                .addPath(ScreenSlideImageActivity.this, listImage
                                                        .get(0).getPathImage());
                                    }
                                    // A fresh adapter makes the pager drop the deleted page and
                                    // build its pages again from the shortened list.
                                    mPagerAdapter = new FragmentSlideImageAdapter();
                                    mPager.setAdapter(mPagerAdapter);
                                    // ViewPager clamps the index to the new range. For example,
                                    // deleting the last of 3 items at position 2 leaves 2 items,
                                    // so the pager lands on index 1 and the counter reads "02/2".
                                    mPager.setCurrentItem(
                                            positionImageSelected);
                                    imageShowing = listImage.get(mPager.getCurrentItem());
                                    tv_number_image.setText(format.format(mPager.getCurrentItem() + 1) + "/" + listImage.size());
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no_delete),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create();
        alert.show();
    }

    private void DeleteAndScanFile(final Context context, String path, final File file) {
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        try {
            MediaScannerConnection.scanFile(context, new String[]{
                            Environment.getExternalStorageDirectory().toString() + "/DCIM/camera/"
                            + fileName}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(final String path,
                                                    final Uri uri) {
                            if (uri != null) {
                                context.getContentResolver().delete(uri,
                                        null, null);
                            }
                            file.delete();
                            System.out.println("file Deleted :"
                                    + file.getPath());
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the selected path to ShowPhotoActivity and stores the current index through SaveShare
     * before this activity finishes.
     */
    private void editImage() {
        Intent intent = new Intent(ScreenSlideImageActivity.this,
                ShowPhotoActivity.class);
        intent.putExtra("fromCameraOS9", true);
        intent.putExtra("pathImageEdit", imageShowing.getPathImage());
        SaveShare
                .savePositionImageSelected(ScreenSlideImageActivity.this,
                        positionImageSelected);
        startActivity(intent);
        finish();
    }

    /**
     * Back always opens the camera screen and finishes this one, so it never returns to whatever
     * screen came before.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ScreenSlideImageActivity.this,
                CameraActivity.class));
        finish();
    }

    /**
     * Builds each page as a plain view, so the page object given to the pager is the view itself.
     */
    class FragmentSlideImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Counts the shared list live, so this count changes as soon as an item is removed.
            return listImage.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View root = LayoutInflater.from(ScreenSlideImageActivity.this)
                    .inflate(R.layout.item_viewpager_slideimage, container, false);
            ImageView item_imgSlide = (ImageView) root.findViewById(R.id.item_imgSlide);
            JCVideoPlayerStandard custom_videoplayer_standard = (JCVideoPlayerStandard) root.findViewById(R.id.custom_videoplayer_standard);
            if (listImage.get(position).isImage()) {
                custom_videoplayer_standard.setVisibility(View.GONE);
                item_imgSlide.setVisibility(View.VISIBLE);
                Glide.with(ScreenSlideImageActivity.this).load(listImage.get(position).getPathImage()).into(item_imgSlide);
            } else {
                custom_videoplayer_standard.setVisibility(View.VISIBLE);
                item_imgSlide.setVisibility(View.GONE);
                custom_videoplayer_standard.setUp("file://" + listImage.get(position).getPathImage(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                // The pager also builds the pages next to the visible one; only the visible page
                // starts playing on its own.
                if (position == mPager.getCurrentItem())
                    custom_videoplayer_standard.startButton.performClick();
            }
            container.addView(root, 0);
            return root;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the inflated root view as the page key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}

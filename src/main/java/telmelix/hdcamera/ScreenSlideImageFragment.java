/*
 * Fragment version of one pager page that shows an image or hides it in favour of a video player.
 * It takes its item from a static list shared by all instances, chosen by a page number passed in
 * through the fragment arguments. The static list must be assigned, and must hold that index,
 * before the view is created.
 */
package telmelix.hdcamera;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ScreenSlideImageFragment extends Fragment {

    public static final String ARG_PAGE = "page";
    private ImageShow imageShowing;
    public static List<ImageShow> listImage;
    private ImageView item_imgSlide;
    private int mPageNumber;
    private View rootView;
    public JCVideoPlayerStandard custom_videoplayer_standard;

    /**
     * Storing the page number in the arguments lets it survive when the system re-creates the
     * fragment, and onCreate reads it back.
     */
    public static ScreenSlideImageFragment create(int pageNumber) {
        ScreenSlideImageFragment fragment = new ScreenSlideImageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_viewpager_slideimage, container, false);
        getUI();
        return rootView;
    }

    private void getUI() {
        item_imgSlide = (ImageView) rootView.findViewById(R.id.item_imgSlide);
        custom_videoplayer_standard = (JCVideoPlayerStandard) rootView.findViewById(R.id.custom_videoplayer_standard);

        // Throws if listImage is null or shorter than mPageNumber + 1.
        imageShowing = listImage.get(mPageNumber);
        if (imageShowing.isImage()) {
            custom_videoplayer_standard.setVisibility(View.GONE);
            item_imgSlide.setVisibility(View.VISIBLE);
            // Decodes the file on the calling thread at full size; createFromPath returns null for
            // an unreadable file, which leaves the view blank.
            item_imgSlide.setImageDrawable(Drawable.createFromPath(imageShowing.getPathImage()));
        } else {
            // For videos only the player is shown; no source is given to it here.
            custom_videoplayer_standard.setVisibility(View.VISIBLE);
            item_imgSlide.setVisibility(View.GONE);
        }
    }


}

/*
 * Feeds a ViewPager whose pages are each a GridView of emoji images, with tab icons taken from
 * tabTitles. Every page gets the same EmojiGridAdapter, which reads the listEmoji field whenever
 * it binds a cell, so setDataChanges swaps the list and redraws all pages at once. A tap on any
 * cell looks up that position in the current list and hands the emoji's name and key to the
 * callback.
 */
package telmelix.hdcamera.Adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

import telmelix.hdcamera.EmojiClickCallback;
import telmelix.hdcamera.EmojiObject;
import telmelix.hdcamera.R;
import telmelix.hdcamera.Ultil;

public class EmojiFragmentPagerAdapter extends PagerAdapter implements IconPagerAdapter {

    private Context context;
    private List<EmojiObject> listEmoji;
    /**
     * Each entry is cast to Integer in getIconResId, so it must be a boxed drawable id or a
     * ClassCastException follows; the array length is also the page count.
     */
    private Object[] tabTitles;
    private EmojiClickCallback emojiClickCallback;
    private EmojiGridAdapter emojiGridAdapter = new EmojiGridAdapter();

    public EmojiFragmentPagerAdapter(Context context, List<EmojiObject> listEmoji, Object[] tabTitles, EmojiClickCallback emojiClickCallback) {
        this.context = context;
        this.listEmoji = listEmoji;
        this.tabTitles = tabTitles;
        this.emojiClickCallback = emojiClickCallback;
    }

    /**
     * The field is assigned before notifying because the grid adapter reads listEmoji when it
     * rebinds; the pager itself is not notified, so the page count stays tabTitles.length.
     */
    public void setDataChanges(List<EmojiObject> listEmoji) {
        this.listEmoji = listEmoji;
        emojiGridAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public int getIconResId(int index) {
        return (Integer) tabTitles[index];
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pageIndex) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_viewpager_slidegrid, container, false);
        GridView grv_emoji = (GridView) root.findViewById(R.id.grv_filter);
        grv_emoji.setAdapter(emojiGridAdapter);
        grv_emoji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Every page indexes the same list, so position 3 on any page gives the same
                // emoji.
                EmojiObject emojiObject = listEmoji.get(position);
                emojiClickCallback.emojiClickedListenner(emojiObject.getNameEmoji(), emojiObject.getKeyEmoji());
            }
        });
        container.addView(root, 0);
        return root;
    }

    class EmojiGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listEmoji.size();
        }

        @Override
        public Object getItem(int position) {
            return listEmoji.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_emoji, parent, false);
            }
            ImageView imgEmoji = (ImageView) convertView.findViewById(R.id.imgEmoji);
            // The emoji key is the lookup passed to Ultil.getBitmapFromAsset, and the bitmap is
            // loaded again on every bind, with no cache here.
            imgEmoji.setImageBitmap(Ultil.getBitmapFromAsset(context, listEmoji.get(position).getKeyEmoji()));
            return convertView;
        }
    }
}

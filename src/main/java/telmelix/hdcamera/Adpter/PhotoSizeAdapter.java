/*
 * Lists photo size labels from a string array and highlights the row whose index matches the size
 * index stored in `SaveShare`. `getView` inflates or recycles a row, uses the `ViewHolder` in its
 * tag, and colours the row's marker and text by comparing its position with the stored value. The
 * stored index is read on every bind, so a call to `notifyDataSetChanged` after saving a new
 * choice moves the highlight.
 */
package telmelix.hdcamera.Adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import telmelix.hdcamera.R;
import telmelix.hdcamera.SaveShare;

public class PhotoSizeAdapter extends BaseAdapter {
    private Context mContext;
    private String[] arrStr;
    private LayoutInflater mInflater;

    public PhotoSizeAdapter(Context mContext, String[] arrStr) {
        this.mContext = mContext;
        this.arrStr = arrStr;
    }

    @Override
    public int getCount() {
        // One row per label; the array must be non-null.
        return arrStr.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder vh;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_photo_size, viewGroup, false);
            vh = ViewHolder.create((LinearLayout) view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Only the row whose position equals the saved index gets the accent colour on both marker
        // and text; every other row is reset to the plain colours, which clears any highlight a
        // recycled row still carries.
        if (SaveShare.getPhotoSIze(mContext) == i) {
            vh.view.setBackgroundColor(Color.parseColor("#dd4250"));
            vh.itemTvSize.setTextColor(Color.parseColor("#dd4250"));
        } else {
            vh.view.setBackgroundColor(Color.parseColor("#447e7e7e"));
            vh.itemTvSize.setTextColor(Color.parseColor("#303030"));

        }
        // The label is set last and taken directly from the array at the same position.
        vh.itemTvSize.setText(arrStr[i]);
        return vh.rootView;
    }

    private static class ViewHolder {
        public final LinearLayout rootView;
        public final View view;
        public final TextView itemTvSize;

        private ViewHolder(LinearLayout rootView, View view, TextView itemTvSize) {
            this.rootView = rootView;
            this.view = view;
            this.itemTvSize = itemTvSize;
        }

        /**
         * Expects the inflated root to be a `LinearLayout` holding the marker `view` and the
         * `item_tv_size` text, and looks both up once.
         */
        public static ViewHolder create(LinearLayout rootView) {
            View view = rootView.findViewById(R.id.view);
            TextView textView = (TextView) rootView.findViewById(R.id.item_tv_size);

            return new ViewHolder(rootView, view, textView);
        }
    }

}

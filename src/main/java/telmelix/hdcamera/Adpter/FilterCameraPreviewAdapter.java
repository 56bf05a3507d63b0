/*
 * Backs a grid of camera filter choices, showing each filter's name and preview image in a square
 * cell one third of the screen wide. The caller supplies the filter list, and `dataChanged` can
 * swap in a new list and redraw. `getView` reuses recycled cells through a `ViewHolder` stored in
 * the view's tag, so its child lookups happen once per inflated cell.
 */
package telmelix.hdcamera.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import telmelix.hdcamera.FilterObjectCamera;
import telmelix.hdcamera.R;

public class FilterCameraPreviewAdapter extends BaseAdapter {

    /**
     * Held by reference and replaced wholesale by `dataChanged`; `getCount` and `getView` read it
     * on every pass.
     */
    private List<FilterObjectCamera> listFilter;
    private LayoutInflater inflater;
    private Context context;

    public FilterCameraPreviewAdapter(List<FilterObjectCamera> listFilter, Context context) {
        this.listFilter = listFilter;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listFilter.size();
    }

    @Override
    public Object getItem(int position) {
        return listFilter.get(position);
    }

    /**
     * The row id is the position itself, so ids follow list order rather than filter identity.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;
        // Only a fresh cell is inflated and has its children looked up; a recycled cell gets its
        // cached holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_gridview_filter, parent, false);

            viewHolder.rlt_itemFilter = (RelativeLayout) convertView.findViewById(R.id.rlt_itemFilter);
            viewHolder.name_itemFilter = (TextView) convertView.findViewById(R.id.name_itemFilter);
            viewHolder.item_surfaceView = (ImageView) convertView.findViewById(R.id.item_surfaceView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Cells are sized on every bind, so recycled cells also get the square size; for example,
        // a 1080 px wide screen gives 360 x 360 px cells.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        viewHolder.rlt_itemFilter.getLayoutParams().width = screenWidth / 3;
        viewHolder.rlt_itemFilter.getLayoutParams().height = screenWidth / 3;

        viewHolder.name_itemFilter.setText(listFilter.get(position).getNameFilter());
        viewHolder.item_surfaceView.setImageResource(listFilter.get(position).getAvataFilter());

        return convertView;

    }

    /**
     * Replaces the list reference instead of copying it, then notifies the grid so it asks for the
     * count and views again.
     */
    public void dataChanged(List<FilterObjectCamera> model) {
        listFilter = model;
        notifyDataSetChanged();

    }

    /**
     * Caches the three child views of one cell so rebinding skips `findViewById`.
     */
    class ViewHolder {
        RelativeLayout rlt_itemFilter;
        TextView name_itemFilter;
        ImageView item_surfaceView;

    }

}

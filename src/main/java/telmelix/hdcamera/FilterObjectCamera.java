/*
 * Groups one camera filter entry: a display name, a GPUImageFilter instance, an int value, its
 * GPUImageFilterTools.FilterType and an int held as avataFilter. Every field is set in the
 * constructor and can be replaced through its setter. Getters hand back the stored references
 * themselves.
 */
package telmelix.hdcamera;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FilterObjectCamera {
    private String nameFilter;
    /**
     * getFilter returns this same instance, so a change made through it also changes this entry.
     */
    private GPUImageFilter filter;
    /**
     * No range is enforced here; any int given is stored as is.
     */
    private int values;
    private GPUImageFilterTools.FilterType filterType;
    private int avataFilter;

    public FilterObjectCamera(String nameFilter, GPUImageFilter filter, int values, GPUImageFilterTools.FilterType filterType, int avataFilter) {
        this.avataFilter = avataFilter;
        this.nameFilter = nameFilter;
        this.filter = filter;
        this.values = values;
        this.filterType = filterType;
    }

    public String getNameFilter() {
        return nameFilter;
    }

    public void setNameFilter(String nameFilter) {
        this.nameFilter = nameFilter;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public int getValues() {
        return values;
    }

    public void setValues(int values) {
        this.values = values;
    }

    public GPUImageFilterTools.FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUImageFilterTools.FilterType filterType) {
        this.filterType = filterType;
    }

    public int getAvataFilter() {
        return avataFilter;
    }

    public void setAvataFilter(int avataFilter) {
        this.avataFilter = avataFilter;
    }
}

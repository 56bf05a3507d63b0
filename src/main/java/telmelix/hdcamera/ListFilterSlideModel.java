/*
 * Wraps a list of FilterObjectCamera entries. The list reference is stored and returned as given,
 * so the caller and this model share one list and see each other's changes.
 */
package telmelix.hdcamera;

import java.util.List;

public class ListFilterSlideModel {
    private List<FilterObjectCamera> listFilterSlide;

    public ListFilterSlideModel(List<FilterObjectCamera> listFilterSlide) {
        this.listFilterSlide = listFilterSlide;
    }

    public List<FilterObjectCamera> getListFilterSlide() {
        return listFilterSlide;
    }

    public void setListFilterSlide(List<FilterObjectCamera> listFilterSlide) {
        this.listFilterSlide = listFilterSlide;
    }
}

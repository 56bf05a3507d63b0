/*
 * Builds a new GPUImage filter for each FilterType and lets a slider value tune filters that have
 * one adjustable setting. Callers create a filter with createFilterForType, wrap that same
 * instance in a FilterAdjuster, then call adjust with a 0–100 value; the adjuster writes straight
 * to the filter it was given. Filters of a class the adjuster does not recognise accept adjust
 * calls, but nothing changes.
 */
package telmelix.hdcamera;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMixBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import telmelix.hdcamera.Filter.IFAmaroFilter;
import telmelix.hdcamera.Filter.IFBrannanFilter;
import telmelix.hdcamera.Filter.IFEarlybirdFilter;
import telmelix.hdcamera.Filter.IFHefeFilter;
import telmelix.hdcamera.Filter.IFHudsonFilter;
import telmelix.hdcamera.Filter.IFInkwellFilter;
import telmelix.hdcamera.Filter.IFLomoFilter;
import telmelix.hdcamera.Filter.IFLordKelvinFilter;
import telmelix.hdcamera.Filter.IFNashvilleFilter;
import telmelix.hdcamera.Filter.IFSierraFilter;
import telmelix.hdcamera.Filter.IFSutroFilter;
import telmelix.hdcamera.Filter.IFToasterFilter;
import telmelix.hdcamera.Filter.IFValenciaFilter;
import telmelix.hdcamera.Filter.IFWaldenFilter;
import telmelix.hdcamera.Filter.IFXprollFilter;

public class GPUImageFilterTools {
    /**
     * Every constant has its own case in createFilterForType; a constant added without one reaches
     * the default branch and throws.
     */
    public enum FilterType {
        I_INKWELL, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_LOMO, I_LORDKELVIN, I_NASHVILLE,
        I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII, CONTRAST, LOOKUP_AMATORKA,
        BLEND_COLOR_DODGE, BULGE_DISTORTION, TOON, SKETCH, DILATION, INVERT, VIGNETTE, BLEND_DISSOLVE
    }

    /**
     * Each call returns a fresh instance, so two calls for the same type never share state; a null
     * type throws NullPointerException at the switch.
     */
    public static GPUImageFilter createFilterForType(final Context context, final FilterType type) {
        switch (type) {
            case I_INKWELL:
                return new IFInkwellFilter(context);
            case I_AMARO:
                return new IFAmaroFilter(context);
            case I_BRANNAN:
                return new IFBrannanFilter(context);
            case I_EARLYBIRD:
                return new IFEarlybirdFilter(context);
            case I_HEFE:
                return new IFHefeFilter(context);
            case I_HUDSON:
                return new IFHudsonFilter(context);
            case I_LOMO:
                return new IFLomoFilter(context);
            case I_LORDKELVIN:
                return new IFLordKelvinFilter(context);
            case I_NASHVILLE:
                return new IFNashvilleFilter(context);
            case I_SIERRA:
                return new IFSierraFilter(context);
            case I_SUTRO:
                return new IFSutroFilter(context);
            case I_TOASTER:
                return new IFToasterFilter(context);
            case I_VALENCIA:
                return new IFValenciaFilter(context);
            case I_WALDEN:
                return new IFWaldenFilter(context);
            case I_XPROII:
                return new IFXprollFilter(context);
            case CONTRAST:
                // Starts at contrast 2.0, which ContrastAdjuster reaches only at 100%, so a slider
                // for this filter matches the starting look only at the top.
                return new GPUImageContrastFilter(2.0f);
            case LOOKUP_AMATORKA:
                return new GPUImageLookupFilter();
            // Falls through, so BLEND_COLOR_DODGE and INVERT both yield a colour-invert filter.
            case BLEND_COLOR_DODGE:
            case INVERT:
                return new GPUImageColorInvertFilter();
            case BULGE_DISTORTION:
                return new GPUImageBulgeDistortionFilter();
            case TOON:
                return new GPUImageToonFilter();
            case SKETCH:
                return new GPUImageSketchFilter();
            case DILATION:
                return new GPUImageDilationFilter();
            case VIGNETTE:
                // Black vignette centred in texture space: darkening starts 0.3 from the centre
                // and is complete by 0.75.
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case BLEND_DISSOLVE:
                GPUImageDissolveBlendFilter filter = new GPUImageDissolveBlendFilter();
                // The blend's second image is decoded from a drawable through the context's
                // resources.
                filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.com_rcplatform_opengl_filter_shadow_new_93));
                return filter;
            default:
                throw new IllegalStateException("No filter of that type!");
        }
    }

    public static class FilterAdjuster {
        private final Adjuster<? extends GPUImageFilter> adjuster;

        /**
         * The instanceof tests also match subclasses, so any GPUImageMixBlendFilter subclass gets
         * MixBlendAdjuster; each adjuster's unchecked cast in filter() relies on the type just
         * tested here.
         */
        public FilterAdjuster(final GPUImageFilter filter) {
            if (filter instanceof GPUImageContrastFilter) {
                adjuster = new ContrastAdjuster().filter(filter);
            } else if (filter instanceof GPUImageVignetteFilter) {
                adjuster = new VignetteAdjuster().filter(filter);
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                adjuster = new BulgeDistortionAdjuster().filter(filter);
            } else if (filter instanceof GPUImageMixBlendFilter) {
                adjuster = new MixBlendAdjuster().filter(filter);
            } else {
                // No adjustable setting is known for other filters, so adjust becomes a no-op.
                adjuster = null;
            }
        }

        /**
         * The percentage is not clamped: 150 on a contrast filter gives 3.0, and −10 gives −0.2.
         */
        public void adjust(final int percentage) {
            if (adjuster != null) {
                adjuster.adjust(percentage);
            }
        }

        /**
         * Non-static inner class that keeps the filter typed as T, so each subclass calls its
         * setter without casting.
         */
        private abstract class Adjuster<T extends GPUImageFilter> {
            private T filter;

            @SuppressWarnings("unchecked")
            public Adjuster<T> filter(final GPUImageFilter filter) {
                this.filter = (T) filter;
                return this;
            }

            public T getFilter() {
                return filter;
            }

            public abstract void adjust(int percentage);

            /**
             * Linear map from 0–100 onto start–end; e.g. 25 on −1..1 gives 2 × 25 / 100 − 1 =
             * −0.5. The float multiply comes first, so nothing truncates.
             */
            protected float range(final int percentage, final float start, final float end) {
                return (end - start) * percentage / 100.0f + start;
            }
        }

        private class ContrastAdjuster extends Adjuster<GPUImageContrastFilter> {
            @Override
            public void adjust(final int percentage) {
                // 0 gives contrast 0.0 (flat grey), 50 gives 1.0 (unchanged), 100 gives 2.0.
                getFilter().setContrast(range(percentage, 0.0f, 2.0f));
            }
        }

        private class VignetteAdjuster extends Adjuster<GPUImageVignetteFilter> {
            @Override
            public void adjust(final int percentage) {
                // Only the start moves; the end keeps the value the filter was built with, e.g.
                // 0.75 for filters from createFilterForType.
                getFilter().setVignetteStart(range(percentage, 0.0f, 1.0f));
            }
        }

        private class BulgeDistortionAdjuster extends Adjuster<GPUImageBulgeDistortionFilter> {
            @Override
            public void adjust(final int percentage) {
                // 0 gives scale −1.0, 100 gives 1.0, and 50 gives 0.0, which GPUImage renders
                // undistorted.
                getFilter().setScale(range(percentage, -1.0f, 1.0f));
            }
        }

        private class MixBlendAdjuster extends Adjuster<GPUImageMixBlendFilter> {
            @Override
            public void adjust(final int percentage) {
                // Mix runs from 0.0 at 0% to 1.0 at 100%; e.g. 30 gives 0.3.
                getFilter().setMix(range(percentage, 0.0f, 1.0f));
            }
        }
    }
}

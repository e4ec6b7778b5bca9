/*
 * Animates a zoom from startScale to endScale about a fixed focus point, over the attacher's
 * zoomDuration. Each run turns the interpolated target scale into a factor relative to the current
 * scale and applies it through scaleBy. It reposts itself for the next animation frame until the
 * interpolation input reaches 1.
 */
package app.gesture;

public final class ZoomAnimator implements Runnable
{

    public final float startScale;
    public final float endScale;

    public final PhotoAttacher attacher;

    public final float focusX;
    public final float focusY;
	/**
	 * The clock starts when the animator is created, not on its first run. Any delay before
	 * posting therefore shortens the visible animation.
	 */
	public final long startTime = System.currentTimeMillis();
    public ZoomAnimator(PhotoAttacher attacher, float startScale, float endScale, float focusX, float focusY)
    {
        this.attacher = attacher;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override public final void run() {
		final float t = 1f * (System.currentTimeMillis() - startTime);
        final PhotoAttacher p = this.attacher;
        // Elapsed time is clamped to one full duration before interpolation, so later frames all
        // use an input of 1.
        final float a = p.interpolator.getInterpolation(Math.min(1f, t / p.zoomDuration));
        final float t2 = (endScale - startScale) * a + startScale;
        // The factor is relative to the current scale. For example, going from 1 to 3 with the
        // interpolated value at 0.5 targets 2, and a current scale of 1.5 gives a factor of about
        // 1.333.
        final float t3 = t2 / p.getScale();

        p.scaleHandler.scaleBy(t3, focusX, focusY, 0, 0);

        // Frames stop once the interpolated value reaches 1. The last applied factor brings the
        // scale to endScale unless scaleBy refused it.
        if ((a < 1f))
            p.imageView.postOnAnimation( this);
    }
}

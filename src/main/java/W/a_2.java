package W;

/**
 * The scroller of a list's drag-to-scroll (the app's copy of androidx's auto-scroll ramp): the
 * speed ramps up from the start (e) and down after the stop (g). d is the target vertical speed,
 * f the time of the last scroll step, h the ramp value when stopped and i the ramp-down time.
 */
public final class a_2 {
    public int rampUpDuration = 500;
    public float d;
    public long e = Long.MIN_VALUE;
    public long f;
    public long g = -1L;
    public float h;
    public int i;

    /** The ramp value, 0 to 1, at the given animation time. */
    public float a(long currentTime) {
        if (currentTime < e) {
            return 0.0F;
        }
        if (g < 0L || currentTime < g) {
            return 0.5F * constrain((currentTime - e) / (float) rampUpDuration);
        }
        return (1.0F - h) + h * constrain((currentTime - g) / (float) i);
    }

    private static float constrain(float value) {
        return value < 0.0F ? 0.0F : Math.min(value, 1.0F);
    }
}

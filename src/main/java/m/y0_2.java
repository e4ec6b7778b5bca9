package m;

/**
 * A drop-down popup, in the app's copy of appcompat's list popup; m_3 is its list.
 */
public class y0_2 {
    public o0_2 m_3;
}

package pathio;

/**
 * Text collected before it becomes a path.
 */
public final class Buffer {
    public final StringBuilder text = new StringBuilder();

    /**
     * Appends the characters of value from beginIndex up to endIndex.
     */
    public void writeString(int beginIndex, int endIndex, String value) {
        text.append(value, beginIndex, endIndex);
    }
}

package h1;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * One entry of the app's copy of Glide's resource-encoder registry: a is the resource class, b
 * the encoder that writes it.
 */
public final class d_2 {
    public final Class a;
    public final ResourceEncoder b;

    public d_2(Class resourceClass, ResourceEncoder encoder) {
        this.a = resourceClass;
        this.b = encoder;
    }
}

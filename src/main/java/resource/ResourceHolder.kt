package resource

/** A decoded resource held by the image loader; get() gives its value. */
typealias ResourceHolder = com.bumptech.glide.load.engine.Resource<*>

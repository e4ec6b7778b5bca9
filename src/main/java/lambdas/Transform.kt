package lambdas

/** A suspending map from one value to another. */
typealias Transform = suspend (Any?) -> Any?

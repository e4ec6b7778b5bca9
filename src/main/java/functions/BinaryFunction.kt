package functions

/** A suspending test of one value (its compiled form takes the value and a continuation). */
typealias BinaryFunction = suspend (Any?) -> Boolean

// Library cases cut out of src/main/java/app/geometry/LayoutWalker.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
    constructor(owner: mc.i_2) {
        // Starts with room for 8 path entries, with every index slot at -1. size -1 marks an empty
        // path, so describePath then returns only "$".
        kind = 2
        source = owner
        val path = arrayOfNulls<Any>(8)
        data = path
        val pathIndices = IntArray(8) { -1 }
        extra = pathIndices
        size = -1
    }

// ...
    fun describePath(): String {
        val builder_ = StringBuilder()
        builder_.append("\$")
        val depth = this.size
        val path = this.data as Array<Any?>
        val pathIndices = this.extra as IntArray
        // Entries 0 through size are read inclusive, so size is the index of the top entry. A list
        // entry prints [index] and is omitted while its index is -1. Another descriptor prints
        // .name once its index is 0 or more. So a class entry at index 1 named items, followed by
        // a list entry at index 2, gives "$.items[2]".
        for (j in 0..depth) {
            val element = path[j]
            if (element is SerialDescriptor) {
                if (element.kind == StructureKind.LIST) {
                    if (pathIndices[j] == -1) {
                        continue
                    }
                    builder_.append("[")
                    builder_.append(pathIndices[j])
                    builder_.append("]")
                } else {
                    val index = pathIndices[j]
                    if (0 <= index) {
                        builder_.append(".")
                        builder_.append(element.getElementName(index))
                    }
                }
            } else {
                if (element === nc.t_2.a) {
                    builder_.append("[<debug info disabled>]")
                } else {
                    // Any other non-descriptor value prints as ['value'], while the nc.t_2.b
                    // marker prints nothing.
                    if (element !== nc.t_2.b) {
                        builder_.append("['")
                        builder_.append(element)
                        builder_.append("']")
                    }
                }
            }
        }
        return builder_.toString()
    }

    fun grow() {
        // Capacity doubles from size. New index slots are filled with -1 before the old ones are
        // copied in, so the added slots read as unset.
        val newSize = this.size * 2
        val path = (this.data as Array<Any?>).copyOf(newSize)
        this.data = path
        val pathIndices = IntArray(newSize) { -1 }
        (this.extra as IntArray).copyInto(pathIndices)
        this.extra = pathIndices
    }


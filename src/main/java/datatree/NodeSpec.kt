package datatree

/** A node's filter description as UiHelpers2.hasFilterFields reads it: a fraction and its meta entries. */
class NodeSpec(val fraction: Double?, val meta: Map<String, Any?>)

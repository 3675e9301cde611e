package chat

/** A message of a support conversation. */
typealias ChatMessage = com.welnomex.mobile.feature.support.data.SupportMessageView

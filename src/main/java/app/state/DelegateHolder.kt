package app.state

/** A call's captured pair under the names its lines read: the API it runs on ([delegate]) and its argument ([value]). */
class DelegateHolder(val delegate: Any?, val value: Any?)

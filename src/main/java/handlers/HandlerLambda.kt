package handlers

import tags.Tag
import tags.TagPicker

/** A tag chip's click (ScreenLambda kind 27 builds kind 19): the picker takes the tag. */
class HandlerLambda(val kind: Int, val picker: TagPicker, val tag: Tag) : () -> Unit {
    override fun invoke() = picker.pick(tag)
}

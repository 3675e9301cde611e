package production

// The editor state CallbackDispatcher's kind 5 resets a form to, written from that case.

/** An editor with nothing typed in yet. */
class EditorState

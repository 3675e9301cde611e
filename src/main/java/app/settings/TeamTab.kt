package app.settings

/** The tabs of the team screen. */
enum class TeamTab { MEMBERS, INVITATIONS }

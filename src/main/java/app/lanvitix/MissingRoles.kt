/*
 * A ReadinessVerdict that carries a list of component roles.
 */
package app.lanvitix

data class MissingRoles(val roles: List<ComponentRole>) : ReadinessVerdict

/*
 * Builds a composable destination from the navigator and content, handing the route and type map
 * to the base builder and casting that builder's result.
 */
package app.navigation.compose

class ComposableDestinationBuilder(
    val navigator: ComposableNavigator,
    route: kotlin.jvm.internal.e_2,
    typeMap: Map<*, *>,
    val content: za.r_2,
) : b5.v_2(navigator, route, typeMap) {

    override fun a(): b5.u_2 {
        return super.a() as ComposableDestination
    }

    override fun b(): b5.u_2 {
        return ComposableDestination(navigator, content)
    }
}

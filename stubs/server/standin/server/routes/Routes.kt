// Stand-in (stubs/, not the app): the stand-in server's list of route files; see StandInServer.kt.
package standin.server.routes

import standin.server.Router

/** Every route file of the stand-in server, one per area: add yours here. */
object Routes {
    private val areas: List<(Router) -> Unit> = listOf(
        AppRoutes::register,
        UserRoutes::register,
        AssetRoutes::register,
        GameRoutes::register,
        MallRoutes::register,
        TradeRoutes::register,
        SocialRoutes::register,
        HomeListsRoutes::register,
        FileRoutes::register,
        DetailRoutes::register,
        AccountRoutes::register,
        GiftsPointsRoutes::register,
        UserCentreRoutes::register,
        QyRoutes::register,
    )

    fun registerAll(router: Router) = areas.forEach { it(router) }
}

package common

/** The application's network helper, bound in the app component under this name. */
typealias ContextHolder = app.menu.NetworkHelper

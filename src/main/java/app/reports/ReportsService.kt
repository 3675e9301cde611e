package app.reports

/** The reports' API holder under the name the reports Koin module body (app/ui3/LambdaDispatcher 12) registers. */
typealias ReportsService = app.httpclient.HttpClientHolder

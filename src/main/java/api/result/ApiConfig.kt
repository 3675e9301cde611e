package api.result

data class ApiConfig(val baseUrl: String) {

    companion object {
        /**
         * The trailing slash matters when relative paths resolve against this base.
         * The system property [BASE_URL_PROPERTY] points the app at another server (a stand-in on this machine).
         */
        val production: ApiConfig get() = ApiConfig(baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: "https://api.example/")

        const val BASE_URL_PROPERTY = "welnomex.api.baseUrl"
    }
}

package api.result

data class ApiConfig(val baseUrl: String) {

    companion object {
        /**
         * The trailing slash matters when relative paths resolve against this base.
         */
        val production = ApiConfig(baseUrl = "https://api.example/")
    }
}

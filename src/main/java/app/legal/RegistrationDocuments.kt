package app.legal

import com.welnomex.mobile.feature.auth.data.RegistrationLegalDocument

object RegistrationDocuments {
    private val isoDatePattern = Regex("""^(\d{4})-(\d{2})-(\d{2})""")

    /**
     * Берёт самую свежую дату среди всех документов (ISO-формат `YYYY-MM-DD`)
     * и возвращает её как `DD.MM.YYYY`.
     */
    fun latestDocumentDate(documents: List<RegistrationLegalDocument>): String? {
        // Dates that do not start with YYYY-MM-DD are skipped, and text after the date is ignored.
        val keys = documents.mapNotNull { document ->
            isoDatePattern.find(document.date())?.destructured
        }
        // Parts are compared as strings. Fixed-width digits keep this in date order. With no
        // matches the result is null.
        val latest = keys.maxWithOrNull(
            compareBy<MatchResult.Destructured>({ it.component1() }, { it.component2() }, { it.component3() })
        )
        if (latest == null) {
            return null
        }

        val groups = latest.match.groupValues
        val year = groups[1]
        val month = groups[2]
        val day = groups[3]
        return "$day.$month.$year"
    }
}

/** The edition date of a document: its version is the ISO date of the edition. */
fun RegistrationLegalDocument.date(): String = version

package com.nordero.models.response

data class LiveMatchApiResponse(
    val data: Data
) {
    data class Card(
        val gender: String?,
        val name: String?
    ) {
        /**
         * Nesting only scopes the name; PlayerData holds no reference to a Card.
         */
        data class PlayerData(
            val fullname: String?,
            val gender: String?,
            val identified_roles: IdentifiedRoles?,
            val match: Match?,
            val name: String?,
            val seasonal_role: String?
        ) {
            /**
             * Unlike the nullable fields around them, these three flags cannot be null; every
             * instance carries all three.
             */
            data class IdentifiedRoles(
                val batsman: Boolean,
                val bowler: Boolean,
                val keeper: Boolean
            )
        }
    }
}

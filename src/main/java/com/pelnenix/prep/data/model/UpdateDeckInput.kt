/*
 * Collects optional deck changes and turns them into a string-keyed map through convert.
 */
package com.pelnenix.prep.data.model

data class UpdateDeckInput(
    var id: String? = null,
    var title: String? = null,
    var edition: String? = null,
    var deckType: String? = null,
    var confidential: Boolean? = null,
    var cards: List<Card>? = null,
    var deletedCards: List<String>? = null
) {
    
    fun convert(): Map<String, Any?> {
        // An empty id or edition becomes null, so "" and null give the same map entry.
        val input = mutableMapOf(
            "id" to if (id.isNullOrEmpty()) null else id,
            "title" to title,
            "edition" to if (edition.isNullOrEmpty()) null else edition,
            "deckType" to deckType,
            "confidential" to confidential,
            "deletedCards" to deletedCards
        )
        
        // Each Card is copied into an EditableCard, and an empty card id becomes null.
        val cardsList = mutableListOf<EditableCard>()
        if (cards != null) {
            for (card in cards!!) {
                cardsList.add(
                    EditableCard(
                    id = if (card.id.isEmpty()) null else card.id,
                    prevCardId = card.prevCardId,
                    content = card.content
                )
                )
            }
        }
        
        // The cards key is always set, so a null cards list gives an empty list.
        input["cards"] = cardsList
        
        return input
    }
}

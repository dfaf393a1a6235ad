package app.viewholder.data

import items.NamedItem

data class ModelViewHolderData(
    val brandId: Int,
    override val id: String,
    override val name: String,
    override val description: String,
    val model: String
): NamedItem {

    // The brand id comes last in both the hash and the text form
    override fun hashCode(): Int =
        (((id.hashCode() * 31 + name.hashCode()) * 31 + description.hashCode()) * 31 + model.hashCode()) * 31 + brandId

    /**
     * Lists brandId last, after model, unlike the constructor order.
     */
    override fun toString(): String =
        "ModelViewHolderData(id=$id, name=$name, description=$description, model=$model, brandId=$brandId)"
}

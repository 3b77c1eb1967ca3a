/*
 * Turns a fixed list of image file names into an array of Item values, each pointing at the shared
 * base address plus its name.
 */
package `fun`.sandstorm.ui.gallery

import `fun`.sandstorm.model.Item

class Templates {
    companion object {
        /**
         * Each name is appended with no separator, so this base must keep its trailing slash.
         */
        const val TEMPLATES_URL = "https://media.example/img/"
    }

    val imageTemplatesInternal: Array<String> = arrayOf(
        "yikes.jpg",
        "fauci.jpg",
        "confused.jpg",
        "coffindance.jpg",
        "trumpmelania.jpg",
        "trump.jpg",
        "tigerking.jpg",
        "smartman.jpeg",
        "shocked.jpg",
        "scotto.png",
        "saltbae.jpg",
        "sad.gif",
        "rubbinghands.png",
        "onedoesnot.jpg",
        "imin.jpg",
        "hardchoice.jpg",
        "great.jpg",
        "that_smile.jpg",
        "babyjoda.jpeg",
        "batman.jpg",
        "cat.jpg",
        "distracted.jpeg",
        "drake.jpg",
        "ferrari.jpg",
        "link.jpg",
        "mind.jpg",
        "pipe.jpg",
        "pretend.jpg",
        "raptor.jpg",
        "skeleton.png",
        "skeletons.jpg",
        "strawman.jpg",
        "thanks.jpg"
    )
    /**
     * Property initializers run in declaration order, so this must stay below the name list it
     * maps; it yields one Item per name, in the same order.
     */
    val imageTemplates = imageTemplatesInternal.map {
        // The file name fills the first and third arguments and the joined address the second,
        // while "IMAGE" and 0 are the same for every entry.
        Item(
            it,
            (TEMPLATES_URL + it),
            it,
            null,
            null,
            null,
            null,
            "IMAGE",
            0,
        )
    }.toTypedArray()
}

/*
 * Checks that Templates has 33 image items. Each takes its id and url from the file name at the
 * same index and its name from TEMPLATES_URL plus that file name, with media type IMAGE. Index 22
 * is drake.jpg.
 */
package `fun`.sandstorm.ui.gallery

import org.junit.Assert.assertEquals
import org.junit.Test

class TemplatesTest {
    @Test
    fun eachTemplateIsBuiltFromItsFileNameAndTheTemplatesUrl() {
        val templates = Templates()
        assertEquals(33, templates.imageTemplates.size)
        templates.imageTemplates.forEachIndexed { index, item ->
            val fileName = templates.imageTemplatesInternal[index]
            assertEquals(fileName, item.id)
            assertEquals(Templates.TEMPLATES_URL + fileName, item.name)
            assertEquals(fileName, item.url)
            assertEquals("IMAGE", item.mediaType)
        }
        assertEquals("https://media.example/img/drake.jpg", templates.imageTemplates[22].name)
    }
}

/*
 * Runs the assigned block before drawContent, so the block paints beneath the content; block must
 * be set first.
 */
package app.painter

import node.ContentDrawScope
import ui.ModifierNode
import node.DrawModifier

class DrawBlockModifier : ModifierNode(), DrawModifier {
    lateinit var block: (ContentDrawScope) -> Unit

    override fun ContentDrawScope.draw() {
        block(this)
        drawContent()
    }
}

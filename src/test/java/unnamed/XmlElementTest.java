/*
 * Builds an iq stanza with a namespaced query child and checks its serialised form: attributes in
 * the order they were set, & escaped in attribute values, all five entities escaped in text, and
 * xmlns on the child. It also checks namespace lookup, unescaped child text, "" for a missing
 * child, and that a null attribute value removes the attribute.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class XmlElementTest {
    @Test
    public void buildsSerialisesAndFindsStanza() {
        XmlElement iq = new XmlElement("iq", null, null);
        iq.setType("set");
        iq.setAttribute("to", "a&b@x");
        XmlElement query = iq.addNamespacedChild("query", "jabber:iq:roster");
        query.newChild("item", "<hi> 'you' & \"me\"");
        assertEquals("<iq type=\"set\" to=\"a&amp;b@x\"><query xmlns=\"jabber:iq:roster\">"
                + "<item>&lt;hi&gt; &apos;you&apos; &amp; &quot;me&quot;</item></query></iq>", iq.toString());
        assertSame(query, iq.findChild("query", "jabber:iq:roster"));
        assertNull(iq.findChild("query", "other"));
        assertEquals("<hi> 'you' & \"me\"", query.getChildText("item"));
        assertEquals("", query.getChildText("missing"));
        iq.setAttribute("to", null);
        assertNull(iq.getAttribute("to"));
        assertEquals("set", iq.getType());
    }
}

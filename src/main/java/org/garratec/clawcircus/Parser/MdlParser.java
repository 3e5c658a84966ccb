/*
 * Recursive-descent parser that turns the tokens of an MdlLexer into a tree of MdlBlock objects.
 * parseMdl reads one top-level block whose name must be "Model". parseLmf reads consecutive
 * "BlockSpecification" blocks until the lexer reports eof. Both entry points reset the lexer
 * first, so each call reparses from the start. parseBlock recurses into nested blocks and hands
 * name/value pairs to parseAttribute.
 */
package org.garratec.clawcircus.Parser;

import java.util.ArrayList;
import java.util.List;

import org.garratec.clawcircus.Data.Simulink.MdlAttribute;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.exceptions.ParserException;
import org.garratec.clawcircus.utils.StringUtils;

public class MdlParser {
    protected MdlLexer lexer;

    /**
     * Resets the lexer on construction so the parser starts at the first token even if the lexer
     * was used before.
     */
    public MdlParser(MdlLexer lexer) {
        assert lexer != null;

        this.lexer = lexer;
        this.lexer.reset();
    }

    public MdlBlock parseMdl() throws ParserException {
        lexer.reset();

        Token first = lexer.current();
        if (!first.isValidName() || !first.getText().equals("Model")) {
            throw new ParserException("\"Model\" expected here", first);
        }

        return parseBlock();
    }

    public List<MdlBlock> parseLmf() throws ParserException {
        List<MdlBlock> result = new ArrayList<MdlBlock>();
        lexer.reset();

        while (!lexer.eof()) {
            Token first = lexer.current();
            if (!first.isValidName() || !first.getText().equals("BlockSpecification")) {
                throw new ParserException("\"BlockSpecification\" expected here", first);
            }

            result.add(parseBlock());
        }

        return result;
    }

    /**
     * Expects a name token and then "{", and reads elements until the matching "}". Nested blocks
     * are handled by recursion, so each level consumes exactly its own closing brace.
     */
    protected MdlBlock parseBlock() throws ParserException {
        Token nameToken = lexer.consume();
        if (!nameToken.isValidName()) {
            throw new ParserException("valid block name expected here", nameToken);
        }

        if (!lexer.consume().isLCURLY()) {
            throw new ParserException("{ expected here", lexer.last());
        }

        MdlBlock block = new MdlBlock(nameToken.toString());
        while (!lexer.current().isRCURLY()) {
            Token elem = lexer.current();

            if (!elem.isValidName()) {
                throw new ParserException("valid attribute / block name or } expected here", elem);
            }

            // The name token has not been consumed yet; the token after it decides the case. A "{"
            // means a nested block, anything else an attribute, and both callees consume the name
            // themselves.
            if (lexer.next().isLCURLY()) {
                block.add(parseBlock());
            } else {
                block.add(parseAttribute());
            }
        }

        lexer.consume(); // consumes rcurly
        return block;
    }

    /**
     * Reads a name token and one value token and returns them as an MdlAttribute.
     */
    protected MdlAttribute parseAttribute() throws ParserException {
        Token nameToken = lexer.consume();
        if (!nameToken.isValidName()) {
            throw new ParserException("valid attribute name expected here", nameToken);
        }

        Token value = lexer.consume();
        if (!value.isValidValue()) {
            throw new ParserException("valid attribute value expected here", value);
        }

        String result = value.toString();

        // Only a quoted value absorbs the quoted-text tokens that directly follow it. Two adjacent
        // quoted tokens therefore become one value built with StringUtils.joinQuoted.
        if (value.isQuotedText()) {
            while (lexer.current().isQuotedText()) {
                String text = lexer.consume().toString();
                result = StringUtils.joinQuoted(result, text);
            }
        }

        return new MdlAttribute(nameToken.toString(), result);
    }
}

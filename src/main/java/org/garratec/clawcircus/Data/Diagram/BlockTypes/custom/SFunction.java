/*
 * Reads an S-Function block's input and output counts from the Ports attribute of its MdlBlock
 * annotation and resizes its links to match. Dynamic inference of inputs and outputs is turned
 * off, and initialise runs the parent's initialisation before parsing the attribute.
 */
package org.garratec.clawcircus.Data.Diagram.BlockTypes.custom;

import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.exceptions.MdlSemanticException;
import org.garratec.clawcircus.utils.MdlUtils;

/**
 * Extends <code>gen.SFunction</code> w/ some custom properties, notably <code>infer_inputs_dynamically</code> and <code>infer_outputs_dynamically</code>.
 * The numbers of inputs and outputs are read from the <code>Ports</code> attribute.
 */
public class SFunction extends org.garratec.clawcircus.Data.Diagram.BlockTypes.gen.SFunction
{
    public SFunction()
    {
        // Replaces the true defaults set by the parent constructor.
        setProperty("infer_inputs_dynamically", false);
        setProperty("infer_outputs_dynamically", false);
    }

    @Override
    public void initialise() throws MdlSemanticException
    {
        super.initialise();

        // Without an annotation there is nothing to parse, so the links are left unchanged.
        if (hasAnnotation(MdlBlock.class))
        {
            MdlBlock as_block = getAnnotation(MdlBlock.class);

            String ports_attr_val = MdlUtils.getStringAttribute("Ports", as_block);
            if (!ports_attr_val.startsWith("[") || !ports_attr_val.endsWith("]"))
                throw new MdlSemanticException("Illegal format for Ports attribute.", as_block);

            // Strips the brackets and splits on commas, so "[2, 1]" gives "2" and " 1"; "[]" gives
            // one empty string and fails the length check, as does a three-entry list.
            String[] port_nums_str = ports_attr_val.substring(1, ports_attr_val.length() - 1).split(",");
            if (port_nums_str.length != 2)
                throw new MdlSemanticException("Illegal format for Ports attribute.", as_block);

            int nb_in, nb_out;
            try
            {
                // Trimming lets spaces around the comma pass; any non-integer entry becomes the
                // same format error.
                nb_in  = Integer.parseInt(port_nums_str[0].trim());
                nb_out = Integer.parseInt(port_nums_str[1].trim());
            }
            catch (NumberFormatException e)
            {
                throw new MdlSemanticException("Illegal format for Ports attribute.", as_block);
            }

            updateLinks(nb_in, nb_out);
        }
    }
}

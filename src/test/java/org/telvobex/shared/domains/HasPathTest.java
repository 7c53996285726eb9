/*
 * Checks that camelCaseToUnderscore splits on capitals: regionFiasCode becomes region_fias_code.
 * Checks that SECOND_DOCUMENT_TYPE yields getSecondDocumentType and the columns
 * second_document_type_id and _name.
 */
package org.telvobex.shared.domains;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HasPathTest {

    @Test
    public void dictionaryColumnsAndFunctionAreDerivedFromThePath() {
        assertEquals("region_fias_code", HasPath.camelCaseToUnderscore("regionFiasCode"));
        assertEquals("getSecondDocumentType", DictionaryWebServiceEnum.SECOND_DOCUMENT_TYPE.getDbFunction());
        assertEquals("second_document_type_id", DictionaryWebServiceEnum.SECOND_DOCUMENT_TYPE.getOptionValueField());
        assertEquals("second_document_type_name", DictionaryWebServiceEnum.SECOND_DOCUMENT_TYPE.getOptionNameField());
    }
}

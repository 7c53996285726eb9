package org.telvobex.dto.address;

import com.technology.jep.telvobex.shared.field.option.JepOption;

import org.telvobex.rest.DictionaryResource;

public interface Convertable {

  /**
   * конвертировать опцию
   * @param option опция для конвертации
   * @return dto адреса или null, если опция не задана
   */
  static AddressDto convert(JepOption option) {

    // The dto copies the value and name before the option is cleared.
    final AddressDto addressDto = option == null ? null : new AddressDto((String) JepOption.getValue(option), option.getName());

    // The shared absent-house and absent-street options are never cleared, so they keep their
    // contents.
    if(option != null && !DictionaryResource.ABSENT_HOUSE_OPTION.equals(option) && !DictionaryResource.ABSENT_STREET_OPTION.equals(option)) {
      option.clear();
    }

    return addressDto;
  }
  
}

package com.zenrelix.system.base.model.province;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Equality compares idsList deeply, so the order of groups and ids counts.
 */
@Data
public class AreaModel implements Serializable {
    private List<List<String>> idsList;
}

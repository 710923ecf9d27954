package unnamed;

import java.io.Serializable;

/**
 * Provider-specific extra data of a SurveyOffer (SurveyOffer.extraData). The offer JSON does not
 * carry it, so it is only compared in equals/hashCode; equality is identity.
 */
public final class SurveyMetadata implements Serializable {
}

/*
 * Survey offer read from and written to JSON with snake_case keys, and Serializable so the whole
 * object can be passed along. fromJson requires every scalar key, treats endpoint as optional and
 * keeps the data value as JSON text. getData parses that text back on demand, and toJson uses it
 * to rebuild the object. equals and hashCode cover the scalar fields and extraData; endpoint and
 * data take no part in them.
 */
package unnamed;

import java.util.Objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class SurveyOffer implements Serializable {

    public String providerSurveyId;
    public String providerProjectId;
    public String providerId;
    public String providerName;
    public long companyId;
    public String title;
    public String incentiveAmount;
    public String incentiveCurrency;
    public String indicativeCpiAmount;
    public String indicativeCpiCurrency;
    public int points;
    public int estimatedDuration;
    public String link;
    /** Where accepting the offer is posted (JSON "endpoint"), with the offer's "data" as JSON text. */
    public Endpoint endpoint;
    public String data;
    /**
     * Neither read by fromJson nor written by toJson; only equals and hashCode use it.
     */
    public SurveyMetadata extraData;

    public static SurveyOffer fromJson(JSONObject value) throws JSONException {
        SurveyOffer surveyOffer = new SurveyOffer();
        // getString, getLong and getInt throw JSONException when a key is missing or cannot be
        // converted, so one absent field fails the whole parse.
        surveyOffer.providerSurveyId = value.getString("provider_survey_id");
        surveyOffer.providerProjectId = value.getString("provider_project_id");
        surveyOffer.providerId = value.getString("provider_id");
        surveyOffer.providerName = value.getString("provider_name");
        surveyOffer.companyId = value.getLong("company_id");
        surveyOffer.title = value.getString("title");
        surveyOffer.incentiveAmount = value.getString("incentive_amount");
        surveyOffer.incentiveCurrency = value.getString("incentive_currency");
        surveyOffer.indicativeCpiAmount = value.getString("indicative_cpi_amount");
        surveyOffer.indicativeCpiCurrency = value.getString("indicative_cpi_currency");
        surveyOffer.points = value.getInt("points");
        surveyOffer.estimatedDuration = value.getInt("estimated_duration");
        surveyOffer.link = value.getString("link");
        // An absent or non-object endpoint leaves the field null; a missing url becomes null.
        JSONObject endpoint = value.optJSONObject("endpoint");
        if (endpoint != null) {
            surveyOffer.endpoint = new Endpoint();
            surveyOffer.endpoint.url = endpoint.optString("url", null);
        }
        // isNull is true for a missing key as well as for JSON null; an object or array is stored
        // in its compact JSON text form.
        surveyOffer.data = value.isNull("data") ? null : value.get("data").toString();
        return surveyOffer;
    }

    /** The offer's data as the server gave it (an object, array or plain value), or null. */
    public final Object getData() throws JSONException {
        // Parses the stored text afresh on each call; malformed text throws JSONException.
        return this.data == null ? null : new JSONTokener(this.data).nextValue();
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject value = new JSONObject();
        // JSONObject.put with a null value removes the key, so null string fields are left out of
        // the output rather than written as JSON null.
        value.put("provider_survey_id", providerSurveyId);
        value.put("provider_project_id", providerProjectId);
        value.put("provider_id", providerId);
        value.put("provider_name", providerName);
        value.put("company_id", companyId);
        value.put("title", title);
        value.put("incentive_amount", incentiveAmount);
        value.put("incentive_currency", incentiveCurrency);
        value.put("indicative_cpi_amount", indicativeCpiAmount);
        value.put("indicative_cpi_currency", indicativeCpiCurrency);
        value.put("points", points);
        value.put("estimated_duration", estimatedDuration);
        value.put("link", link);
        if (endpoint != null) {
            // Only url is written back, the one field fromJson reads.
            value.put("endpoint", new JSONObject().put("url", endpoint.url));
        }
        // A null data leaves the key out, so fromJson on this output stores data as null again.
        value.put("data", getData());
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SurveyOffer) {
            SurveyOffer otherSurveyOffer = (SurveyOffer) other;
            // Objects.equals compares the reference fields so that nulls are handled; companyId,
            // points and estimatedDuration are compared by value.
            if (Objects.equals(providerSurveyId, otherSurveyOffer.providerSurveyId) &&
                    Objects.equals(providerProjectId, otherSurveyOffer.providerProjectId) &&
                    Objects.equals(providerId, otherSurveyOffer.providerId) &&
                    Objects.equals(providerName, otherSurveyOffer.providerName) &&
                    companyId == otherSurveyOffer.companyId &&
                    Objects.equals(title, otherSurveyOffer.title) &&
                    Objects.equals(incentiveAmount, otherSurveyOffer.incentiveAmount) &&
                    Objects.equals(incentiveCurrency, otherSurveyOffer.incentiveCurrency) &&
                    Objects.equals(indicativeCpiAmount, otherSurveyOffer.indicativeCpiAmount) &&
                    Objects.equals(indicativeCpiCurrency, otherSurveyOffer.indicativeCpiCurrency) &&
                    points == otherSurveyOffer.points &&
                    estimatedDuration == otherSurveyOffer.estimatedDuration &&
                    Objects.equals(link, otherSurveyOffer.link) &&
                    Objects.equals(extraData, otherSurveyOffer.extraData)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Xors the field hashes and skips null fields; equal values in two fields cancel, so
        // incentiveCurrency and indicativeCpiCurrency both "EUR", or points 5 with
        // estimatedDuration 5, add nothing.
        int hashCode = 0;
        if (providerSurveyId != null) {
            hashCode ^= providerSurveyId.hashCode();
        }
        if (providerProjectId != null) {
            hashCode ^= providerProjectId.hashCode();
        }
        if (providerId != null) {
            hashCode ^= providerId.hashCode();
        }
        if (providerName != null) {
            hashCode ^= providerName.hashCode();
        }
        // Long.hashCode folds the 64-bit id to 32 bits by xoring its halves.
        hashCode ^= Long.valueOf(companyId).hashCode();
        if (title != null) {
            hashCode ^= title.hashCode();
        }
        if (incentiveAmount != null) {
            hashCode ^= incentiveAmount.hashCode();
        }
        if (incentiveCurrency != null) {
            hashCode ^= incentiveCurrency.hashCode();
        }
        if (indicativeCpiAmount != null) {
            hashCode ^= indicativeCpiAmount.hashCode();
        }
        if (indicativeCpiCurrency != null) {
            hashCode ^= indicativeCpiCurrency.hashCode();
        }
        hashCode ^= points;
        hashCode ^= estimatedDuration;
        if (link != null) {
            hashCode ^= link.hashCode();
        }
        if (extraData != null) {
            hashCode ^= extraData.hashCode();
        }
        return hashCode;
    }

    /** The partner's address for accepting an offer. */
    public static final class Endpoint implements Serializable {
        /**
         * Null when the endpoint JSON had no url.
         */
        public String url;
    }
}

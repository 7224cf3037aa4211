/*
 * Static helpers turn raw patient fields into display values: a masked name, a gender label, an
 * age in whole years, an approximate birthday from an age, and an age bracket. getPatientAgeRange
 * builds on getPatientAge, so both measure age against the same current date. Null inputs pass
 * through as null, and empty strings pass through unchanged.
 */
package np.module.system.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;

public class PatientInfoUtil {
    public static String getPatientMaskedName(String patientName) {
        if (patientName != null && !patientName.isEmpty()) {
            int nameLength = patientName.length();
            // Single-character names are returned unmasked, and longer names keep only their first
            // and last characters, so "abcd" becomes "a**d".
            if (nameLength == 1) {
                return patientName;
            } else if (nameLength == 2) {
                // A two-character name gains a character, since "ab" becomes "a*b".
                return patientName.charAt(0) + "*" + patientName.charAt(nameLength - 1);
            } else {
                return patientName.charAt(0) + "*".repeat(nameLength - 2) + patientName.charAt(nameLength - 1);
            }
        } else {
            return patientName;
        }
    }

    public static String getPatientGender(String patientGender) {
        if (patientGender != null && !patientGender.isEmpty()) {
            // Only "0" and "1" get specific labels; any other non-empty code falls through to the
            // third label.
            if ("0".equals(patientGender)) {
                return "男";
            } else if ("1".equals(patientGender)) {
                return "女";
            } else {
                return "未知";
            }
        } else {
            return patientGender;
        }
    }

    public static Integer getPatientAge(LocalDateTime patientBirthday) {
        if (patientBirthday == null) {
            return null;
        } else {
            LocalDate birthday = patientBirthday.toLocalDate();
            LocalDate currentDate = LocalDate.now();
            // A birthday on today or a future date yields 0 rather than a negative age.
            if (currentDate.isAfter(birthday)) {
                Period period = Period.between(birthday, currentDate);
                // Only completed years count: one day short of a 14th birthday gives 13.
                return period.getYears();
            } else {
                return 0;
            }
        }
    }

    public static LocalDateTime getPatientBirthday(Integer patientAge) {
        if (patientAge == null) {
            return null;
        } else {
            // The birthday is today shifted back by the given number of years, at midnight, so a
            // negative age produces a future date.
            LocalDate birthday = LocalDate.now().minusYears(patientAge);
            return birthday.atStartOfDay();
        }
    }

    /**
     * Entries are checked in order with inclusive bounds, and only the last has no upper bound.
     */
    public static final String[] AGE_RANGE = {"1-3", "4-7", "8-12", "13-18", "19-30", "31-59", "60-74", "75-89", "90及以上"};
    public static String getPatientAgeRange(LocalDateTime patientBirthday) {
        if (patientBirthday == null) {
            return null;
        } else {
            Integer age = PatientInfoUtil.getPatientAge(patientBirthday);
            if (age == null) return null;
            for (int i = 0; i < AGE_RANGE.length; i++) {
                String[] split = AGE_RANGE[i].split("-");
                if (split.length < 2) {
                    // open-ended range: only the leading number is the lower bound
                    int start = Integer.parseInt(split[0].replaceAll("\\D.*$", ""));
                    if (age >= start) {
                        return AGE_RANGE[i];
                    }
                    continue;
                }
                int start = Integer.parseInt(split[0]);
                int end = Integer.parseInt(split[1]);
                if (age >= start && age <= end) {
                    return AGE_RANGE[i];
                }
            }
            // An age of 0, or any age matching no bracket, reaches here and yields null.
            return null;
        }
    }
}

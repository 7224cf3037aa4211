/*
 * Full profile of one user: account and contact data, identity documents, emergency contact,
 * employment dates and remarks. It is reused as the element type of the users lists in
 * EvaluationDetailDTO and EvaluationUserDetailDTO. With this many fields the all-args constructor
 * is easy to misorder, so the builder or chained setters are the safer way to fill it.
 */
package np.module.base.api.hospital.dto.resp.user;

import java.time.LocalDateTime;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserDetailRespDTO {

    /**
     * userId and id are two separate String fields; setting one leaves the other unchanged.
     */
    private String userId;
    private String userName;
    private String avatar;
    private String avatarId;
    private String dept;
    private String mobile;
    private String email;
    private String jobNumber;
    private String gender;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private String id;
    private String alias;
    private String hospitalId;
    private String userDesc;
    private String userType;
    private String userLoginRole;
    private String position;
    private String leader;
    private String tcmDoctorId;
    private String tcmStudioId;
    /**
     * validFlag is a boxed Integer while status is a String; they are independent fields and
     * nothing here ties one to the other.
     */
    private Integer validFlag;
    private String status;
    /**
     * Held as a LocalDateTime, so birthday carries a time of day and no zone or offset.
     */
    private LocalDateTime birthday;
    private String idType;
    private String idNumber;
    private String nativePlace;
    private String nationality;
    private String politicalStatus;
    private String maritalStatus;
    /**
     * height and weight are plain strings, so no unit or numeric check is applied here.
     */
    private String height;
    private String weight;
    private String bankCardNum;
    private String landline;
    private String cornet;
    private String address;
    private String contactName;
    private String contactMobile;
    private String contactRelation;
    private LocalDateTime arriveHospitalTime;
    private LocalDateTime joinWorkTime;
    private LocalDateTime contractExpirationTime;
    private LocalDateTime reEmploymentTime;
    private String employeeNature;
    private String workRemark;

}

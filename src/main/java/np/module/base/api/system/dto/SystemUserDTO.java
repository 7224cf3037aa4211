/*
 * Carries an admin user as a DTO extending AdminUserDO, adding bound units, attached roles and
 * qualifications. The list getters hide deleted or disabled entries, while the setters store lists
 * unfiltered, so the fields keep the raw data and only reads are narrowed. Equality and hashing
 * use only the login id.
 */
package np.module.base.api.system.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

import np.module.base.dal.dataobject.system.SystemRoleDO;
import np.module.base.dal.dataobject.system.SystemUnitDO;
import np.module.base.dal.dataobject.user.AdminUserDO;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Schema(description = "用户信息")
@Data
@Accessors(chain = true)
@AllArgsConstructor
@Builder
public class SystemUserDTO extends AdminUserDO { 
  
  @Schema(description = "已绑定病区")
  private List<SystemUnitDO> bindedUnits;
  
  @Schema(description = "已赋予角色")
  private List<SystemRoleDO> attachedRoles;

  /**
   * 医护人员资格
   */
  @Schema(description = "护理资质")
  private List<String> qualifications;

	// 排除已被删除或已停用的数据
  public List<SystemUnitDO> getBindedUnits(){
    if (bindedUnits!=null){
      // Keeps a unit only when isDelete and wardStatus are both non-null and 0; each call builds a
      // new list, so changes to it never reach the stored field.
      return bindedUnits.stream().filter(sudo->sudo.getIsDelete()!=null && sudo.getIsDelete()==0 && sudo.getWardStatus()!=null && sudo.getWardStatus()==0).collect(Collectors.toList());
    }else{
      return null;
    }
  }

  public void setBindedUnits(List<SystemUnitDO> bindedUnits) {
    this.bindedUnits = bindedUnits;
  }

 	// 排除已被删除或已停用的数据
  public List<SystemRoleDO> getAttachedRoles(){
    if (attachedRoles!=null){
      // Same rule with roleStatus: a role with isDelete 0 but a roleStatus of 1 or null is
      // dropped.
      return attachedRoles.stream().filter((srdo)->(srdo.getIsDelete()!=null && srdo.getIsDelete()==0)  && (srdo.getRoleStatus()!=null && srdo.getRoleStatus()==0) ).collect(Collectors.toList());
    }else{
      return null;
    }
  }

  public void setAttachedRoles(List<SystemRoleDO> attachedRoles) {
    this.attachedRoles = attachedRoles;
  }

  public SystemUserDTO() {}
	/**
	 * Copies through the getters, so the new object receives filtered lists rather than the
	 * source's raw ones; parent fields are assigned directly.
	 */
	public SystemUserDTO(SystemUserDTO user) {
		super();
		this.loginId = user.getLoginId();
		this.username = user.getUsername();
		this.password = user.getPassword();
		this.mobile = user.getMobile();
		this.staffName = user.getStaffName();
		this.suborWardCode = user.getSuborWardCode();
		this.suborDeptCode = user.getSuborDeptCode();
		this.userType = user.getUserType();
		this.picName = user.getPicName();
		this.organCode = user.getOrganCode();
		this.hospitalName = user.getHospitalName();
		this.caEnable  = user.getCaEnable();
		this.caId  = user.getCaId();
		this.picSign  = user.getPicSign();
		this.picSignSrc  = user.getPicSignSrc();
		this.validFlag = user.getValidFlag();
		this.bindedUnits = user.getBindedUnits();
		this.attachedRoles = user.getAttachedRoles();
		this.userSource  = user.getUserSource();
		this.cLevel  = user.getCLevel();
		this.nLevel  = user.getNLevel();
		this.position  = user.getPosition();

		this.qualifications = user.getQualifications();
	}

	@Override
  public String toString() {
      // Reflects over the fields, not the getters, so the unfiltered lists and the inherited
      // fields all appear in the JSON-style text.
      return ReflectionToStringBuilder.toString(this,ToStringStyle.JSON_STYLE);
  }
  @Override
  public int hashCode() {
    return Objects.hashCode(this.getLoginId());
  }
  @Override
  public boolean equals(Object obj) {
      if (this == obj) {
          return true;
      }
      if (obj == null) {
          return false;
      }
      // The classes must match exactly, so a plain AdminUserDO with the same login id never equals
      // this DTO.
      if (this.getClass() != obj.getClass()) {
          return false;
      }
      AdminUserDO audo = (AdminUserDO) obj;
      return new EqualsBuilder().append(this.getLoginId(),audo.getLoginId()).isEquals() ;
  }
}

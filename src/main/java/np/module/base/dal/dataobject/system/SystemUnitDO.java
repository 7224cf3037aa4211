/*
 * Nursing-unit (ward) record mapped to the SYSTEM_UNIT table and described for the API schema,
 * keyed by wardPk. equals, hashCode and compareTo all read wardPk alone, so units with the same
 * key count as equal and tie when sorted, whatever their other fields hold. The three Date fields
 * are cloned in both directions, and permanent and expireDate carry values marked as transient
 * rather than mapped to a column. Apart from the Date setters, every setter returns this so calls
 * can be chained.
 */
package np.module.base.dal.dataobject.system;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.springframework.data.annotation.Transient;

@TableName(value = "SYSTEM_UNIT")
@Schema(description = "护理单元")
public class SystemUnitDO implements Comparable<Object>, Serializable {

  /**
   * Primary key, exposed in JSON as wardPK with a capital K. The schema text describes it as
   * organCode and wardCode joined by a hyphen, for example "A1" and "W2" giving "A1-W2", but
   * nothing here builds or checks that form, so callers must supply the composed value.
   */
  @TableId(value = "WARD_PK")
  @Schema(description = "主键:organCode-wardCode")
  @JsonProperty(value = "wardPK")
  private String wardPk;

  @TableField(value = "WARD_CODE")
  @Schema(description = "病区代码")
  private String wardCode;

  @TableField(value = "WARD_NAME")
  @Schema(description = "病区名称")
  private String wardName;

  @TableField(value = "PINYIN_CODE")
  @Schema(description = "拼音码")
  private String pinyinCode;

  @TableField(value = "DEPT_CODE")
  @Schema(description = "科室代码")
  private String deptCode;

  @TableField(value = "DEPT_NAME")
  @Schema(description = "科室名称")
  private String deptName;

  @TableField(value = "ORGAN_CODE")
  @Schema(description = "组织机构代码")
  private String organCode;

  /**
   * 0:急诊, 1:门诊, 2:住院
   */
  @TableField(value = "WARD_TYPE")
  @Schema(description = "病区类型,0:急诊,1:门诊,2:住院")
  private Integer wardType;

  /**
   * 0:正常；1:停用
   */
  @TableField(value = "WARD_STATUS")
  @Schema(description = "状态,0:正常；1:停用")
  private Integer wardStatus;

  /**
   * 来源，0：系统创建，1：HIS同步
   */
  @TableField(value = "WARD_SOURCE")
  @Schema(description = "来源,0:系统创建；1:HIS同步")
  private Integer wardSource;

  /**
   * Soft-delete flag kept as a plain column value; within this class only the getter, setter and
   * toString touch it.
   */
  @TableField(value = "IS_DELETE")
  @Schema(description = "0:未删；1:已删除")
  private Integer isDelete;

  @TableField(value = "CREATE_TIME")
  private Date createTime;

  @TableField(value = "MODIFIED_TIME")
  private Date modifiedTime;

  /**
   * Marked with Spring Data's Transient and given no TableField column name, unlike the fields
   * above; it has a plain getter and a chained setter.
   */
  @Transient
  @Schema(description = "是否永久有效")
  private Boolean permanent;

  /**
   * Like permanent, it has no column mapping, and it is kept as a private Date copy through the
   * cloning accessors below.
   */
  @Transient
  @Schema(description = "截止期限")
  private Date expireDate;


  /** This method returns a clone of {@link SystemUnitDO#createTime}. */
  public Date getCreateTime() {
    // Returns a fresh copy on each call, so mutating the result leaves the stored time unchanged;
    // null stays null.
    if (createTime != null) {
      return (Date)createTime.clone();
    } else {
      return null;
    }
  }

  /**
   * This method sets the value of {@link SystemUnitDO#createTime}.  If {@code createTime} is null, this property will also be null.
   */
  public void setCreateTime(Date createTime) {
    this.createTime = createTime == null ? null : (Date)createTime.clone();
  }


  /** This method returns a clone of {@link SystemUnitDO#modifiedTime}. */
  public Date getModifiedTime() {
    if (modifiedTime != null) {
      return (Date)modifiedTime.clone();
    } else {
      return null;
    }
  }

  /**
   * This method sets the value of {@link SystemUnitDO#modifiedTime}.
   * If {@code modifiedTime} is null, this property will also be null.
   */
  public void setModifiedTime(Date modifiedTime) {
    this.modifiedTime = modifiedTime == null ? null : (Date)modifiedTime.clone();
  }


  /** This method returns a clone of {@link SystemUnitDO#expireDate}. */
  public Date getExpireDate() {
    if (expireDate != null) {
      return (Date)expireDate.clone();
    } else {
      return null;
    }
  }

  /**
   * This method sets the value of {@link SystemUnitDO#expireDate}.  If {@code expireDate} is null, this property will also be null.
   */
  public void setExpireDate(Date expireDate) {
    // Returns void like the other Date setters, so a setter chain must end before it; the argument
    // is cloned so later changes to it do not reach this unit.
    this.expireDate = expireDate == null ? null : (Date)expireDate.clone();
  }


  @Override
  public int hashCode() {
    // Hashes wardPk, the only field equals compares; a null key hashes as 0.
    return Objects.hashCode(this.wardPk);
  }

  /**
   * Requires an exact class match and equal wardPk only; EqualsBuilder treats two null keys as
   * equal, which agrees with hashCode hashing a null key as 0.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (this.getClass() != obj.getClass())
      return false;

    SystemUnitDO sudo = (SystemUnitDO) obj;
    return new EqualsBuilder()
        .append(this.getWardPk(), sudo.getWardPk())
        .isEquals();
  }

  /**
   * Orders units by wardPk in String order, so "A1-W2" sorts before "B1-W1". A null argument or
   * any non-SystemUnitDO compares as 0, and both keys must be non-null because compareTo is called
   * on them directly.
   */
  @Override
  public int compareTo(Object o) {
    if (o == null) {
      return 0;
    }
    if (o instanceof SystemUnitDO) {
      return this.getWardPk().compareTo(((SystemUnitDO) o).getWardPk());
    }
    return 0;
  }

  public String getWardPk() {
    return this.wardPk;
  }

  public String getWardCode() {
    return this.wardCode;
  }

  public String getWardName() {
    return this.wardName;
  }

  public String getPinyinCode() {
    return this.pinyinCode;
  }

  public String getDeptCode() {
    return this.deptCode;
  }

  public String getDeptName() {
    return this.deptName;
  }

  public String getOrganCode() {
    return this.organCode;
  }

  public Integer getWardType() {
    return this.wardType;
  }

  public Integer getWardStatus() {
    return this.wardStatus;
  }

  public Integer getWardSource() {
    return this.wardSource;
  }

  public Integer getIsDelete() {
    return this.isDelete;
  }

  public Boolean getPermanent() {
    return this.permanent;
  }

  /**
   * Repeats the wardPK JSON name so that deserialization writes through this setter under the same
   * key that serialization emits.
   */
  @JsonProperty(value = "wardPK")
  public SystemUnitDO setWardPk(final String wardPk) {
    this.wardPk = wardPk;
    return this;
  }

  public SystemUnitDO setWardCode(final String wardCode) {
    this.wardCode = wardCode;
    return this;
  }

  public SystemUnitDO setWardName(final String wardName) {
    this.wardName = wardName;
    return this;
  }

  public SystemUnitDO setPinyinCode(final String pinyinCode) {
    this.pinyinCode = pinyinCode;
    return this;
  }

  public SystemUnitDO setDeptCode(final String deptCode) {
    this.deptCode = deptCode;
    return this;
  }

  public SystemUnitDO setDeptName(final String deptName) {
    this.deptName = deptName;
    return this;
  }

  public SystemUnitDO setOrganCode(final String organCode) {
    this.organCode = organCode;
    return this;
  }

  public SystemUnitDO setWardType(final Integer wardType) {
    this.wardType = wardType;
    return this;
  }

  public SystemUnitDO setWardStatus(final Integer wardStatus) {
    this.wardStatus = wardStatus;
    return this;
  }

  public SystemUnitDO setWardSource(final Integer wardSource) {
    this.wardSource = wardSource;
    return this;
  }

  public SystemUnitDO setIsDelete(final Integer isDelete) {
    this.isDelete = isDelete;
    return this;
  }

  public SystemUnitDO setPermanent(final Boolean permanent) {
    this.permanent = permanent;
    return this;
  }

  /**
   * Reads through the getters, so the three dates shown are clones and unset fields print as null.
   */
  @Override
  public String toString() {
    return "SystemUnitDO(wardPk=" + this.getWardPk() + ", wardCode=" + this.getWardCode() + ", wardName=" + this.getWardName() + ", pinyinCode=" + this.getPinyinCode() + ", deptCode=" + this.getDeptCode() + ", deptName=" + this.getDeptName() + ", organCode=" + this.getOrganCode() + ", wardType=" + this.getWardType() + ", wardStatus=" + this.getWardStatus() + ", wardSource=" + this.getWardSource() + ", isDelete=" + this.getIsDelete() + ", createTime=" + this.getCreateTime() + ", modifiedTime=" + this.getModifiedTime() + ", permanent=" + this.getPermanent() + ", expireDate=" + this.getExpireDate() + ")";
  }
}

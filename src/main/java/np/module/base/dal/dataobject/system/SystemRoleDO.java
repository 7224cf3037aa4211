/*
 * Role record mapped to the SYSTEM_ROLE table and described for the API schema, keyed by role
 * code. Identity rests on roleCode alone: equals, hashCode and compareTo all read it, so two roles
 * with the same code count as equal whatever their name, status or dates. Both Date fields are
 * copied on the way in and on the way out. The other setters return this for chaining.
 */
package np.module.base.dal.dataobject.system;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang3.builder.EqualsBuilder;

@TableName(value = "SYSTEM_ROLE")
@Schema(description = "角色")
public class SystemRoleDO implements Comparable<Object>, Serializable {
  /**
   * Primary key column and the only field that equals, hashCode and compareTo use, so it should be
   * set before an instance is hashed, compared or stored in a collection.
   */
  @TableId(value = "ROLE_CODE")
  @Schema(description = "角色编码")
  private String roleCode;

  @TableField(value = "ROLE_NAME")
  @Schema(description = "角色名称")
  private String roleName;

  @TableField(value = "PRIORITY")
  @Schema(description = "优先级, 未启用")
  private Integer priority;

  @TableField(value = "ROLE_STATUS")
  @Schema(description = "状态, 0:正常；1:停用")
  private Integer roleStatus;

  @TableField(value = "ROLE_SOURCE")
  @Schema(description = "创建来源, 0:系统创建；1:管理员创建")
  private Integer roleSource;

  @TableField(value = "IS_DELETE")
  @Schema(description = "0:未删；1:已删除")
  private Integer isDelete;

  @TableField(value = "CREATE_TIME")
  private Date createTime;

  @TableField(value = "MODIFIED_TIME")
  private Date modifiedTime;


  /** This method returns a clone of {@link SystemRoleDO#createTime}. */
  public Date getCreateTime() {
    // Returns a new copy on each call, so changing the returned Date leaves the stored time alone;
    // a null field gives null.
    if (createTime != null) {
      return (Date)createTime.clone();
    } else {
      return null;
    }
  }

  /**
   * This method sets the value of {@link SystemRoleDO#createTime}.  If {@code createTime} is null, this property will also be null.
   */
  public void setCreateTime(Date createTime) {
    // Cloned on the way in so later changes to the caller's Date do not reach this role; unlike
    // the chained setters, this method returns void.
    this.createTime = createTime == null ? null : (Date)createTime.clone();
  }


  /** This method returns a clone of {@link SystemRoleDO#modifiedTime}. */
  public Date getModifiedTime() {
    if (modifiedTime != null) {
      return (Date)modifiedTime.clone();
    } else {
      return null;
    }
  }

  /**
   * This method sets the value of {@link SystemRoleDO#modifiedTime}.
   * If {@code modifiedTime} is null, this property will also be null.
   */
  public void setModifiedTime(Date modifiedTime) {
    this.modifiedTime = modifiedTime == null ? null : (Date)modifiedTime.clone();
  }


  /**
   * Orders roles by roleCode in String order, so code "ADMIN" against "NURSE" gives a negative
   * result. A null argument or an object of any other type compares as 0, and both role codes must
   * be non-null because compareTo is called on them directly.
   */
  @Override
  public int compareTo(Object o) {
    if (o == null) {
      return 0;
    }
    if (o instanceof SystemRoleDO) {
      return this.getRoleCode().compareTo(((SystemRoleDO) o).getRoleCode());
    }
    return 0;
  }

  /**
   * Calls hashCode on roleCode directly, so roleCode must be non-null here; equal codes give equal
   * hashes, which matches equals.
   */
  @Override
  public int hashCode() {
    return this.getRoleCode().hashCode();
  }

  /**
   * Checks for an exact class match, then compares roleCode through EqualsBuilder, which treats
   * two null codes as equal.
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

    SystemRoleDO srdo = (SystemRoleDO) obj;
    return new EqualsBuilder()
        .append(this.getRoleCode(), srdo.getRoleCode())
        .isEquals();
  }

  public String getRoleCode() {
    return this.roleCode;
  }

  public String getRoleName() {
    return this.roleName;
  }

  public Integer getPriority() {
    return this.priority;
  }

  public Integer getRoleStatus() {
    return this.roleStatus;
  }

  public Integer getRoleSource() {
    return this.roleSource;
  }

  public Integer getIsDelete() {
    return this.isDelete;
  }

  public SystemRoleDO setRoleCode(final String roleCode) {
    this.roleCode = roleCode;
    return this;
  }

  public SystemRoleDO setRoleName(final String roleName) {
    this.roleName = roleName;
    return this;
  }

  public SystemRoleDO setPriority(final Integer priority) {
    this.priority = priority;
    return this;
  }

  public SystemRoleDO setRoleStatus(final Integer roleStatus) {
    this.roleStatus = roleStatus;
    return this;
  }

  public SystemRoleDO setRoleSource(final Integer roleSource) {
    this.roleSource = roleSource;
    return this;
  }

  public SystemRoleDO setIsDelete(final Integer isDelete) {
    this.isDelete = isDelete;
    return this;
  }

  /**
   * Reads through the getters, so the dates shown are clones and unset fields print as null.
   */
  @Override
  public String toString() {
    return "SystemRoleDO(roleCode=" + this.getRoleCode() + ", roleName=" + this.getRoleName() + ", priority=" + this.getPriority() + ", roleStatus=" + this.getRoleStatus() + ", roleSource=" + this.getRoleSource() + ", isDelete=" + this.getIsDelete() + ", createTime=" + this.getCreateTime() + ", modifiedTime=" + this.getModifiedTime() + ")";
  }

}

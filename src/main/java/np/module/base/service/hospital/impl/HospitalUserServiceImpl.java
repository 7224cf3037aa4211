/*
 * Manages hospital user accounts on top of the MyBatis-Plus base service and turns user rows into
 * response DTOs. getUserById adds studio membership from StudioUserService, and getUserDetail
 * merges the base user row with a separate detail row from UserDetailService. addOrUpdateUser
 * writes both of those rows in one transaction. Passwords are stored as HMAC-MD5 digests from
 * PasswordUtil, computed after the incoming value is decrypted. createUserAccount reuses
 * getUserById and getUserByJobNumber to check the creator's level and job-number uniqueness, and
 * updateBatchUserRole turns studio roles into login levels.
 */
package np.module.base.service.hospital.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.framework.common.exception.ErrorCode;
import np.framework.common.exception.util.ServiceExceptionUtil;
import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.req.user.AddUserAccountReqDTO;
import np.module.base.api.hospital.dto.req.user.UserListReqDTO;
import np.module.base.api.hospital.dto.resp.user.UserDetailRespDTO;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.dal.dataobject.hospital.HospitalUserDO;
import np.module.base.dal.dataobject.hospital.UserDetailDO;
import np.module.base.dal.dataobject.studio.StudioUserDO;
import np.module.base.dal.mapper.hospital.HospitalUserMapper;
import np.module.base.enums.auth.LoginRoleLevelEnum;
import np.module.base.enums.studio.StudioUserRoleEnum;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.hospital.UserDetailService;
import np.module.base.service.studio.StudioUserService;
import np.module.system.controller.admin.hospital.vo.UserParamVO;
import np.module.system.controller.admin.hospital.vo.UserPasswordReqVO;
import np.module.system.controller.admin.studio.vo.StudioUserParamVO;
import np.module.system.enums.ErrorCodeConstants;
import np.module.system.util.PasswordUtil;
import np.module.system.util.constants.Constant;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HospitalUserServiceImpl extends ServiceImpl<HospitalUserMapper, HospitalUserDO> implements HospitalUserService {

    @Resource
    private HospitalUserMapper userMapper;
    @Resource
    private StudioUserService studioUserService;
    @Resource
    private UserDetailService userDetailService;

    @Override
    public UserInfoRespDTO getUserById(String id) {
        HospitalUserDO byId = getById(id);
        if (byId == null) {
            return null;
        }
        UserInfoRespDTO dto = BeanUtils.toBean(byId, UserInfoRespDTO.class);
        dto.setName(byId.getUserName());
        // 填充用户的工作室信息
        Map<String, StudioUserDO> stringStudioUserDOMap = studioUserService.mapUserIdByParam(StudioUserParamVO.builder().userId(dto.getId()).build());
        // Studio id, studio-user row id and role are filled only when the user has a studio
        // membership row; otherwise those fields keep whatever the bean copy left.
        if (stringStudioUserDOMap.containsKey(dto.getId())) {
            dto.setStudioId(stringStudioUserDOMap.get(dto.getId()).getStudioId());
            dto.setStudioUserId(stringStudioUserDOMap.get(dto.getId()).getId());
            dto.setRoleTypeEnum(stringStudioUserDOMap.get(dto.getId()).getStudioRole());
        }
        return dto;
    }

    @Override
    public HospitalUserDO getUserByJobNumberID(String username) {
        return userMapper.selectByJobNumber(username);
    }

    @Override
    public List<UserInfoRespDTO> getUserList(UserListReqDTO reqDTO) {
        UserParamVO userParamVO = BeanUtils.toBean(reqDTO, UserParamVO.class);
        List<UserInfoRespDTO> hudos = userMapper.selectListByParam(userParamVO);
        if (hudos == null || hudos.isEmpty()) {
            return List.of();
        }
        return hudos.stream().map(hudo -> {
            if (StringUtil.isNotEmpty(hudo.getRoleType())) {
                hudo.setRoleTypeName(StudioUserRoleEnum.valueOf(hudo.getRoleType()).getRoleName());
            }
            return hudo;
        }).toList();
    }

    @Override
    public Map<String, UserInfoRespDTO> mapByIds(List<String> userIds) {
        if (userIds == null || userIds.isEmpty()) {
            return Map.of();
        }
        // 批量查询用户信息
        List<HospitalUserDO> userDOS = userMapper.listByParam(UserParamVO.builder().userIds(userIds).build());
        // 转换为 DTO 并返回 userId 为匹配规则的 Map
        return userDOS.stream().map(userDO -> {
            UserInfoRespDTO user = BeanUtils.toBean(userDO, UserInfoRespDTO.class);
            user.setName(userDO.getUserName());
            return user;
        }).collect(Collectors.toMap(UserInfoRespDTO::getId, user -> user));
    }

    @Override
    public UserDetailRespDTO getUserDetail(String userId) {
        HospitalUserDO userBaseInfo = getById(userId);
        if (userBaseInfo == null) {
            return null;
        }

        UserDetailDO byUserId = userDetailService.getByUserId(userId);
        UserDetailRespDTO dto = null;
        if (byUserId == null) {
            // 还没有填写详情，直接填充基础信息
            dto = BeanUtils.toBean(userBaseInfo, UserDetailRespDTO.class);
        } else {
            dto = BeanUtils.toBean(byUserId, UserDetailRespDTO.class);
            dto.setUserName(userBaseInfo.getUserName());
            dto.setAvatar(userBaseInfo.getAvatar());
            dto.setAvatarId(userBaseInfo.getAvatarId());
            dto.setDept(userBaseInfo.getDept());
            dto.setMobile(userBaseInfo.getMobile());
            dto.setEmail(userBaseInfo.getEmail());
            dto.setJobNumber(userBaseInfo.getJobNumber());
            dto.setGender(userBaseInfo.getGender());
        }
        // Set in both branches so the caller always gets the id it asked for, whichever row the
        // DTO was copied from.
        dto.setUserId(userId);
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean addOrUpdateUser(UserDetailRespDTO reqDTO) {
        HospitalUserDO hudo = BeanUtils.toBean(reqDTO, HospitalUserDO.class);
        if (StringUtil.isEmpty(reqDTO.getUserId())) {
            hudo.setId(IdUtil.fastSimpleUUID());
        } else {
            hudo.setId(reqDTO.getUserId());
        }
        UserDetailDO uddo = BeanUtils.toBean(reqDTO, UserDetailDO.class);
        // The detail is looked up by the request's userId, not hudo's id. For a new user (empty
        // userId) nothing is found, so the detail gets its own UUID and is linked to the newly
        // generated user id.
        UserDetailDO byUserId = userDetailService.getByUserId(reqDTO.getUserId());
        if (Objects.isNull(byUserId)) {
            uddo.setId(IdUtil.fastSimpleUUID());
            uddo.setUserId(hudo.getId());
        } else {
            // Reusing the existing detail id makes saveOrUpdate update that row instead of
            // inserting a second detail for the same user.
            uddo.setId(byUserId.getId());
        }
        userDetailService.saveOrUpdate(uddo);
        saveOrUpdate(hudo);
        return true;
    }

    @Override
    public HospitalUserDO getUserByJobNumber(String jobNumber) {
        if (StringUtil.isEmpty(jobNumber)) {
            return null;
        }
        return this.getOne(new QueryWrapper<HospitalUserDO>().lambda().eq(HospitalUserDO::getJobNumber, jobNumber).last("limit 1"));
    }

    @Override
    public PageResult<UserInfoRespDTO> queryUserPageList(UserListReqDTO reqDTO) {
        UserParamVO userParamVO = BeanUtils.toBean(reqDTO, UserParamVO.class);
        Page<UserInfoRespDTO> userPage = userMapper.setPageByParam(new Page<>(reqDTO.getPageNo(), reqDTO.getPageSize()), userParamVO);
        if (userPage == null || userPage.getRecords() == null || userPage.getRecords().isEmpty()) {
            return PageResult.empty();
        }
        return new PageResult<>(userPage.getRecords(), userPage.getTotal());
    }

    @Override
    public Map<String, HospitalUserDO> getUserMapByIds(List<String> createBy) {
        if (createBy == null || createBy.isEmpty()) {
            return Map.of();
        }
        List<HospitalUserDO> userList = userMapper.listByParam(UserParamVO.builder().userIds(createBy).build());
        return userList.stream().collect(Collectors.toMap(HospitalUserDO::getId, hudo -> hudo));
    }

    @Override
    public Boolean updateLoginPassword(UserPasswordReqVO reqVO) {
        HospitalUserDO byId = getById(reqVO.getUserId());
        if (byId == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.USER_NOT_EXISTS);
        }
        reqVO.decrypt();
        if (!byId.getPassword().equals(PasswordUtil.getPasswordUtil().hmacMd5Encrypt(reqVO.getOldPassword()))) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.USER_PASSWORD_FAILED);
        }
        byId.setPassword(PasswordUtil.getPasswordUtil().hmacMd5Encrypt(reqVO.getPassword()));
        return updateById(byId);
    }

    @Override
    public Boolean createUserAccount(AddUserAccountReqDTO reqVO) {
        if (StringUtil.isEmpty(reqVO.getCreateUserId())) {
            throw ServiceExceptionUtil.exception(new ErrorCode(-1, "创建人不能为空"));

        }
        UserInfoRespDTO user = getUserById(reqVO.getCreateUserId());
        if (user == null || StringUtil.isEmpty(user.getUserType()) || !user.getUserType().equals(String.valueOf(LoginRoleLevelEnum.SUPER_ADMIN.getLevel()))) {
            throw ServiceExceptionUtil.exception(new ErrorCode(-1, "当前用户权限不足"));
        }
        if (StringUtil.isEmpty(reqVO.getJobNumber())) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.USER_CODE_IS_EMPTY);
        }
        HospitalUserDO userByJobNumber = getUserByJobNumber(reqVO.getJobNumber());
        if (userByJobNumber != null && StringUtil.isNotEmpty(userByJobNumber.getId())) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.USER_CODE_EXISTS);
        }
        // The new account always starts at STUDENT level, inherits the creator's hospital, and has
        // a fresh UUID, so saveOrUpdate inserts it.
        HospitalUserDO hudo = new HospitalUserDO();
        hudo.setId(IdUtil.fastSimpleUUID());
        hudo.setUserName(reqVO.getUserName());
        hudo.setJobNumber(reqVO.getJobNumber());
        hudo.setCreator(reqVO.getCreateUserId());
        hudo.setHospitalId(user.getHospitalId());
        hudo.setUserType(String.valueOf(LoginRoleLevelEnum.STUDENT.getLevel()));
        // A supplied password arrives encrypted and is decrypted, then hashed. Without one, the
        // hash of Constant.INIT_PASSWORD is stored.
        if (StringUtil.isNotEmpty(reqVO.getPassword())) {
            hudo.setPassword(PasswordUtil.getPasswordUtil().hmacMd5Encrypt(PasswordUtil.getPasswordUtil().decrypt(reqVO.getPassword())));
        } else {
            hudo.setPassword(PasswordUtil.getPasswordUtil().hmacMd5Encrypt(Constant.INIT_PASSWORD));
        }
        return saveOrUpdate(hudo);
    }

    @Override
    public void updateBatchUserRole(List<StudioUserDO> updateUserRoleList) {
        if (updateUserRoleList == null || updateUserRoleList.isEmpty()) {
            return;
        }
        Map<String, HospitalUserDO> userMap = getUserMapByIds(updateUserRoleList.stream().map(StudioUserDO::getUserId).toList());
        List<HospitalUserDO> updateList = new ArrayList<>();
        List<String> adminRoleList = StudioUserRoleEnum.getAdminRoleList();
        for (StudioUserDO sudo : updateUserRoleList) {
            if (!userMap.containsKey(sudo.getUserId())) {
                continue;
            }
            HospitalUserDO hudo = userMap.get(sudo.getUserId());
            // The studio role is compared as a string against the admin role list. A match raises
            // the user to MANAGER level, and any other role sets STUDENT, so a demoted admin loses
            // manager level.
            if (adminRoleList.contains(String.valueOf(sudo.getStudioRole()))) {
                hudo.setUserType(String.valueOf(LoginRoleLevelEnum.MANAGER.getLevel()));
            } else {
                hudo.setUserType(String.valueOf(LoginRoleLevelEnum.STUDENT.getLevel()));
            }
            updateList.add(hudo);
        }
        // The user objects from the map were changed in place and are written back in one batch
        // update by id.
        updateBatchById(updateList);
    }
}
